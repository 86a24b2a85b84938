/*
 * Binds MarketFlagTextView's two text fields to the views with ids tv_flag_must and tv_flag_max,
 * and returns an unbinder that sets both fields back to null. Each view is looked up as required
 * and cast to the field's type. The field's name is passed along as text for error messages. The
 * unbinder works only once.
 */
package com.bralevex.edu.module.market.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MarketFlagTextView$$ViewBinder<T extends MarketFlagTextView> implements ViewBinder<T> {


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // If a required id is missing, the lookup throws before the remaining field is set.
        view = finder.findRequiredView(source, R.id.tv_flag_must, "field 'mTvFlagType'");
        target.mTvFlagType = finder.castView(view, R.id.tv_flag_must, "field 'mTvFlagType'");
        view = finder.findRequiredView(source, R.id.tv_flag_max, "field 'mTvFlagMax'");
        target.mTvFlagMax = finder.castView(view, R.id.tv_flag_max, "field 'mTvFlagMax'");


        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MarketFlagTextView> implements Unbinder {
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

            target.mTvFlagType = null;
            target.mTvFlagMax = null;

        }
    }
}
