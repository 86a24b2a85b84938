/*
 * Binds FlagTextView's three text fields to views looked up by id in the source, and returns an
 * unbinder that later clears those fields. Each field is found with findRequiredView and then cast
 * to its type. The field's name is passed along as text for error messages. The unbinder can be
 * used once.
 */
package com.bralevex.edu.module.market.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class FlagTextView$$ViewBinder<T extends FlagTextView> implements ViewBinder<T> {


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // If a required id is missing, the lookup throws and the fields after it stay unset.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag'");
        target.mTvFlag = finder.castView(view, R.id.tv_flag, "field 'mTvFlag'");
        view = finder.findRequiredView(source, R.id.tv_hide, "field 'mTvHide'");
        target.mTvHide = finder.castView(view, R.id.tv_hide, "field 'mTvHide'");


        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FlagTextView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws, because the first call clears the fields and then drops its
            // reference to the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {

            target.mTvName = null;
            target.mTvFlag = null;
            target.mTvHide = null;

        }
    }
}
