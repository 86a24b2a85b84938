/*
 * Binds the six views of one trolley list row onto a ViewHolder's fields, and returns an unbinder
 * that can later clear them. bind looks up each id in the source with findRequiredView, casts it
 * with castView, and assigns the result to the matching field. The returned InnerUnbinder keeps
 * the target until unbind sets those same six fields to null. unbind works once per bind; a second
 * call throws IllegalStateException.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class TrolleyListPopWindow$TrolleyAdapter$ViewHolder$$ViewBinder <T extends TrolleyListPopWindow.TrolleyAdapter.ViewHolder> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created first and only returned after all six lookups have succeeded.
		InnerUnbinder<T> unbinder = createUnbinder(target);

		// The quoted description names the target field in any error that the lookup or cast
		// reports for this id.
		View view1 = finder.findRequiredView(source, R.id.name, "field 'mName'");
		view1 = finder.castView(view1, R.id.name, "field 'mName'");
		target.mName = (TextView) view1;

		View view2 = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
		view2 = finder.castView(view2, R.id.price, "field 'mPrice'");
		target.mPrice = (TextView) view2;

		View view3 = finder.findRequiredView(source, R.id.size, "field 'mSize'");
		view3 = finder.castView(view3, R.id.size, "field 'mSize'");
		target.mSize = (TextView) view3;

		View view4 = finder.findRequiredView(source, R.id.num, "field 'mNum'");
		view4 = finder.castView(view4, R.id.num, "field 'mNum'");
		target.mNum = (TextView) view4;

		View view5 = finder.findRequiredView(source, R.id.add_num, "field 'mAddImg'");
		view5 = finder.castView(view5, R.id.add_num, "field 'mAddImg'");
		target.mAddImg = (ImageView) view5;

		View view6 = finder.findRequiredView(source, R.id.minus_num, "field 'mMinusImg'");
		view6 = finder.castView(view6, R.id.minus_num, "field 'mMinusImg'");
		target.mMinusImg = (ImageView) view6;
		return unbinder;
	}

	/**
	 * This is protected so that a subclass can return its own InnerUnbinder subtype.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends TrolleyListPopWindow.TrolleyAdapter.ViewHolder> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		/**
		 * The target reference is cleared after the fields are nulled, which is what makes a
		 * second call hit the "already cleared" check.
		 */
		@Override public final void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			this.target = null;
		}

		/**
		 * This is an overridable hook and must null exactly the fields that bind assigned.
		 */
		protected void unbind(T target) {
			target.mName = null;
			target.mPrice = null;
			target.mSize = null;
			target.mNum = null;
			target.mAddImg = null;
			target.mMinusImg = null;
		}
	}
}
