/*
 * Binds the two views that HostActivity uses for its reveal animation into its fields and returns
 * an unbinder that clears them again. bind looks up each id with findRequiredView and casts the
 * view to the field's type. The InnerUnbinder keeps the target only until unbind runs once.
 */
package com.bralevex.edu.module.base.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class HostActivity$$ViewBinder<T extends HostActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);


        // findRequiredView fails when the layout has no view with this id. The field name is in
        // the message so the error names the field. mIvHook is bound from tv_hook and cast to
        // TextView.
        target.mIvHook = finder.castView((View) finder.findRequiredView(source, R.id.tv_hook, "field 'mIvHook'"), R.id.tv_hook, "field 'mIvHook'");
        target.mTvContainer = finder.castView((View) finder.findRequiredView(source, R.id.lyt_bg, "field 'mTvContainer'"), R.id.lyt_bg, "field 'mTvContainer'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends HostActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The first call clears target to null, so a second unbind throws instead of nulling
            // fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {

            target.mIvHook = null;

            target.mTvContainer = null;

        }
    }
}
