/*
 * Binds four child views of a MoreLinearLayout into the target's fields by resource id and returns
 * an unbinder that clears them again. bind looks up each required view in the source, casts it to
 * the field's type and assigns it. createUnbinder builds the unbinder before any lookup runs. The
 * unbinder holds the target until its first unbind call, and a second call throws.
 */
package com.bralevex.edu.module.market.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MoreLinearLayout$$ViewBinder<T extends com.bralevex.edu.module.market.view.widget.MoreLinearLayout> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is built before the lookups. If a required view is missing, the lookup
        // throws and this unbinder is never returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The quoted field description is used only in the error message raised when the id is
        // absent or the view has another type.
        target.mRecyclerViewLeft = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_left, "field 'mRecyclerViewLeft'"), R.id.recycler_left, "field 'mRecyclerViewLeft'");
        target.mRecyclerViewRight = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_right, "field 'mRecyclerViewRight'"), R.id.recycler_right, "field 'mRecyclerViewRight'");
        target.mTvExpand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expand, "field 'mTvExpand'"), R.id.tv_expand, "field 'mTvExpand'");
        target.mTvMeasure = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_measure, "field 'mTvMeasure'"), R.id.tv_measure, "field 'mTvMeasure'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.widget.MoreLinearLayout> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind may run only once: target is nulled right after clearing, so a repeated call
            // is caught here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every bound field so the layout no longer references its child views.
         */
        protected void unbind(T target) {
            target.mRecyclerViewLeft = null;
            target.mRecyclerViewRight = null;
            target.mTvExpand = null;
            target.mTvMeasure = null;
        }
    }
}
