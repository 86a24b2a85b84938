/*
 * Binds MyOrderDetailsFragment's view fields to views looked up by id in the given source, and
 * routes clicks on the copy view to the fragment's onClick. It then returns an unbinder that holds
 * the fragment and the copy view, so that unbind can detach the listener and null every bound
 * field once.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class MyOrderDetailsFragment$$ViewBinder<T extends com.bralevex.edu.module.order.view.fragment.MyOrderDetailsFragment>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		// Each required lookup fails with an error that names the quoted field if the id is
		// absent. castView checks the view's type. A layout that drops or retypes one of these
		// views therefore breaks here at bind time rather than later.
		target.mTvTotal = (TotalTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
		target.mTvKuaidi = (TotalTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_kuaidi, "field 'mTvKuaidi'"), R.id.tv_kuaidi, "field 'mTvKuaidi'");
		target.mTvPrice = (TotalTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
		target.mTvPricePre = (TotalTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_pre, "field 'mTvPricePre'"), R.id.tv_price_pre, "field 'mTvPricePre'");
		target.mLytPrice = (View) finder.findRequiredView(source, R.id.lyt_price, "field 'mLytPrice'");
		target.mLytPricePre = (View) finder.findRequiredView(source, R.id.lyt_price_pre, "field 'mLytPricePre'");
		target.mTvOrderSn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvOrderSn'"), R.id.tv_order_sn, "field 'mTvOrderSn'");
		View view;
		// The copy view is both a field and a click source, so it is also kept in the unbinder,
		// which removes its listener at unbind time.
		view = (View) finder.findRequiredView(source, R.id.tv_copy, "field 'mTvOrderSnCopy' and method 'onClick'");
		target.mTvOrderSnCopy = (TextView) finder.castView(view, R.id.tv_copy, "field 'mTvOrderSnCopy'");
		unbinder.tvCopyView = view;
		// The debouncing listener ignores a click that arrives while an earlier one is still
		// pending. It then passes the view to the fragment's onClick, which switches on the view's
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mTvPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'"), R.id.tv_pay, "field 'mTvPay'");
		target.mTvCreateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'"), R.id.tv_create_time, "field 'mTvCreateTime'");
		target.mTvPayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'"), R.id.tv_pay_time, "field 'mTvPayTime'");
		target.mTvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'"), R.id.tv_remark, "field 'mTvRemark'");
		target.mLytRemark = (View) finder.findRequiredView(source, R.id.lyt_remark, "field 'mLytRemark'");
		target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
		return unbinder;
	}

	/**
	 * Overridable factory, so a subclass can supply its own unbinder type.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	/**
	 * Holds the fragment until unbind. tvCopyView is set by bind and must be non-null before
	 * unbind(T) runs.
	 */
	protected static class InnerUnbinder<T extends com.bralevex.edu.module.order.view.fragment.MyOrderDetailsFragment> implements Unbinder {
		private T target;

		View tvCopyView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			T target = this.target;
			// A second unbind finds target already nulled and throws instead of clearing twice.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			this.target = null;
		}

		/**
		 * Drops the fragment's references to the old layout's views. The copy view loses its
		 * listener, so it no longer calls back into the fragment.
		 */
		protected void unbind(T target) {
			target.mTvTotal = null;
			target.mTvKuaidi = null;
			target.mTvPrice = null;
			target.mTvPricePre = null;
			target.mLytPrice = null;
			target.mLytPricePre = null;
			target.mTvOrderSn = null;
			tvCopyView.setOnClickListener(null);
			target.mTvOrderSnCopy = null;
			target.mTvPay = null;
			target.mTvCreateTime = null;
			target.mTvPayTime = null;
			target.mTvRemark = null;
			target.mLytRemark = null;
			target.mRecyclerView = null;
		}
	}
}
