/*
 * Connects RefundLogisticsPriActivity to its layout. bind looks up each required view by id, casts
 * it into the activity's fields, and routes clicks on four views to the activity's onClick through
 * debouncing listeners. The returned InnerUnbinder keeps those four clickable views so that unbind
 * can detach their listeners and clear the fields. It can be unbound once per bind.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RefundLogisticsPriActivity$$ViewBinder<T extends RefundLogisticsPriActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		// findRequiredView fails with the quoted description when the id is absent from source.
		// castView fails the same way when the view is not of the cast type, so a layout mismatch
		// shows up here at bind time.
		target.mEtLogistics = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_logistics, "field 'mEtLogistics'"), R.id.et_logistics, "field 'mEtLogistics'");
		target.mEtLogisticsCompany = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_logistics_company, "field 'mEtLogisticsCompany'"), R.id.et_logistics_company, "field 'mEtLogisticsCompany'");
		target.mTvBatchLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_batch_label, "field 'mTvBatchLabel'"), R.id.tv_batch_label, "field 'mTvBatchLabel'");
		target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
		// tv_all is both the mCbAll field and a click source, so one lookup feeds the cast, the
		// unbinder and the listener.
		View view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'mCbAll' and method 'onClick'");
		target.mCbAll = (CheckBox) finder.castView(view, R.id.tv_all, "field 'mCbAll'");
		unbinder.tvAll = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_logistics, "method 'onClick'");
		unbinder.ivLogistics = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.lyt_company, "method 'onClick'");
		unbinder.lytCompany = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
		unbinder.tvSubmit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		return unbinder;
	}

	/**
	 * Overridable so that a subclass binder can return its own InnerUnbinder that clears extra
	 * bindings.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends RefundLogisticsPriActivity> implements Unbinder {
		private T target;

		View tvAll;

		View ivLogistics;

		View lytCompany;

		View tvSubmit;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target doubles as the bound flag: it is nulled after the first unbind, so a second
			// call throws instead of touching cleared fields.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.mEtLogistics = null;
			target.mEtLogisticsCompany = null;
			target.mTvBatchLabel = null;
			target.mRecyclerView = null;
			// Listeners are removed through the views kept in the unbinder, because mCbAll is
			// nulled on the target and the other three clickable views are never stored on it.
			tvAll.setOnClickListener(null);
			target.mCbAll = null;
			ivLogistics.setOnClickListener(null);
			lytCompany.setOnClickListener(null);
			tvSubmit.setOnClickListener(null);
		}
	}
}
