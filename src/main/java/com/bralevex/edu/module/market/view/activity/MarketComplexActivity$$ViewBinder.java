/*
 * Finds each view MarketComplexActivity needs in source, casts it and stores it in the target's
 * field, and gives the trolley and define views debounced click listeners that forward to
 * target.onClick. Those two clickable views are also recorded in the returned unbinder. The
 * unbinder later removes both listeners and nulls the target's view fields.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class MarketComplexActivity$$ViewBinder<T extends MarketComplexActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so each clickable view can be recorded in it as it is found; a subclass
        // can override createUnbinder to supply its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mRecyclerRecommend = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerRecommend'"), R.id.recycler, "field 'mRecyclerRecommend'");
        View view;
        // One lookup serves both the field and the click listener, so the description names both;
        // it is the text reported when no view with this id exists in source.
        view = (View) finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
        target.mVgTrolley = (ViewGroup) finder.castView(view, R.id.fyt_trolley, "field 'mVgTrolley'");
        unbinder.viewFytTrolley = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTotal = (TotalTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
        target.mTvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
        target.mTvCountIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_icon, "field 'mTvCountIcon'"), R.id.tv_count_icon, "field 'mTvCountIcon'");
        // tv_define gets no field on the target; the view is kept only in the unbinder so its
        // listener can be cleared later.
        view = (View) finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
        unbinder.viewTvDefine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MarketComplexActivity> implements Unbinder {
        private T target;

        View viewFytTrolley;

        View viewTvDefine;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after the first call makes a second unbind fail here instead of
            // touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mRecyclerRecommend = null;

            viewFytTrolley.setOnClickListener(null);
            target.mVgTrolley = null;

            target.mTvTotal = null;
            target.mTvCount = null;
            target.mTvCountIcon = null;

            viewTvDefine.setOnClickListener(null);
        }
    }
}
