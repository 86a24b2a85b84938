/*
 * Binds the views of a product details screen to the fields of a ProductDetailsActivity and sends
 * clicks on five of those views to the activity's single onClick. bind looks up each view by
 * resource ID through Butterknife's Finder and casts it to the field's type. It also records every
 * view that has a click listener on an InnerUnbinder, so those listeners can be removed later. The
 * returned Unbinder can be used only once: unbind drops its target, and a second call throws.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.MoreLinearLayout;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

/**
 * Typed on T so the same binder works for ProductDetailsActivity and any subclass. It only touches
 * the target's package-visible view fields and its onClick method.
 */
public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so that each view with a click listener can be stored on it as
        // soon as its listener is set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each field line has two steps: findRequiredView fails if the ID is absent, and castView
        // fails if the view is not of the field's type. Both failures name the field.
        target.mSvBody = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_body, "field 'mSvBody'"), R.id.sv_body, "field 'mSvBody'");
        target.mTvName = (FlagTextView) finder.castView((View) finder.findRequiredView(source, R.id.w_tv_name, "field 'mTvName'"), R.id.w_tv_name, "field 'mTvName'");
        target.mTvKc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_kc, "field 'mTvKc'"), R.id.tv_kc, "field 'mTvKc'");
        target.mTvFlag = (MarketFlagTextView) finder.castView((View) finder.findRequiredView(source, R.id.lyt_flag_xg, "field 'mTvFlag'"), R.id.lyt_flag_xg, "field 'mTvFlag'");
        target.mTvPrice = (TotalTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mIvPro = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPro'"), R.id.iv_pic, "field 'mIvPro'");
        target.mTvImgName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_img_name, "field 'mTvImgName'"), R.id.tv_img_name, "field 'mTvImgName'");
        // A single local variable is reused for every view that also gets a click listener. The
        // activity field and the unbinder slot receive the same instance.
        View view;
        view = (View) finder.findRequiredView(source, R.id.lyt_report, "field 'mLytReport' and method 'onClick'");
        // mLytReport is declared as a plain View, so no cast is needed here, unlike the trolley
        // and pay views further down.
        target.mLytReport = view;
        unbinder.lytReportView = view;
                // Butterknife's debouncing listener drops a click that arrives while an earlier
                // one is still pending, so a quick double tap reaches onClick once.
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // All five listeners forward to the same target.onClick, which tells them
                        // apart by view ID.
                        target.onClick(p0);
                    }

                });
        // Looked up here and later registered by the activity as mRecycler's empty view.
        target.mEmptyView = (View) finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
        target.mRecycler = (EmptyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'");
        target.mRecyclerPro = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_product, "field 'mRecyclerPro'"), R.id.recycler_product, "field 'mRecyclerPro'");
        target.mTvTotalSub = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_sub, "field 'mTvTotalSub'"), R.id.tv_total_sub, "field 'mTvTotalSub'");
        target.mPagerContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer'"), R.id.pagerContainer, "field 'mPagerContainer'");
        view = (View) finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
        // The uncast view is stored on the unbinder because removing the listener only needs
        // setOnClickListener.
        target.mVgTrolley = (ViewGroup) finder.castView(view, R.id.fyt_trolley, "field 'mVgTrolley'");
        unbinder.fytTrolleyView = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }

                });
        target.mTvCountIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_icon, "field 'mTvCountIcon'"), R.id.tv_count_icon, "field 'mTvCountIcon'");
        target.mRecyclerComment = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_comment, "field 'mRecyclerComment'"), R.id.recycler_comment, "field 'mRecyclerComment'");
        target.mTvCommentCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'"), R.id.tv_comment_count, "field 'mTvCommentCount'");
        target.mLytComment = (View) finder.findRequiredView(source, R.id.lyt_comment, "field 'mLytComment'");
        target.mLytSize = (MoreLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.mly_size, "field 'mLytSize'"), R.id.mly_size, "field 'mLytSize'");
        target.mTvReserve = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reserve, "field 'mTvReserve'"), R.id.tv_reserve, "field 'mTvReserve'");
        target.mWgtNov = (NumOptionView) finder.castView((View) finder.findRequiredView(source, R.id.wgt_nov, "field 'mWgtNov'"), R.id.wgt_nov, "field 'mWgtNov'");
        target.mTvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'"), R.id.tv_remark, "field 'mTvRemark'");
        target.mLytRemark = (View) finder.findRequiredView(source, R.id.lyt_remark, "field 'mLytRemark'");
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'mTvAdd' and method 'onClick'");
        target.mTvAdd = (TextView) finder.castView(view, R.id.btn_pay, "field 'mTvAdd'");
        unbinder.btnPayView = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }

                });
        target.mTvSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_sku, "field 'mRecyclerView'"), R.id.recycler_sku, "field 'mRecyclerView'");
        // tv_all and tv_customer have no field on the activity. The unbinder slots are the only
        // references kept to them.
        view = (View) finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        unbinder.tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
        unbinder.tvCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        // The caller must keep this object to clear the bindings later.
        return unbinder;
    }

    /**
     * Lets a subclass binder supply its own unbinder, which can clear extra fields by overriding
     * unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity and the five views that have click listeners. A non-null target
     * means the bindings are still active.
     */
    protected static class InnerUnbinder<T extends ProductDetailsActivity> implements Unbinder {
        /**
         * Set in the constructor and nulled by unbind(), so null means the bindings were already
         * cleared.
         */
        private T target;

        /**
         * The listeners are removed through these references because two of the views have no
         * field on the activity.
         */
        View lytReportView;
        View fytTrolleyView;
        View btnPayView;
        View tvAllView;
        View tvCustomerView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so that subclasses cannot skip the single-use check; they override unbind(T)
         * instead.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                // Reached on a second unbind call, or on any call after the bindings were cleared.
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The fields are cleared before the target is dropped, so unbind(T) still receives the
            // activity.
            unbind(target);

            this.target = null;
        }

        /**
         * Nulls every bound field and removes every click listener, so the views stop holding the
         * activity through the anonymous listener classes.
         */
        protected void unbind(T target) {
            target.mSvBody = null;
            target.mTvName = null;
            target.mTvKc = null;
            target.mTvFlag = null;
            target.mTvPrice = null;
            target.mIvPro = null;
            target.mTvImgName = null;
            // Uses the unbinder's own reference rather than target.mLytReport, which is nulled on
            // the next line.
            lytReportView.setOnClickListener(null);
            target.mLytReport = null;
            target.mEmptyView = null;
            target.mRecycler = null;
            target.mRecyclerPro = null;
            target.mTvTotalSub = null;
            target.mPagerContainer = null;
            fytTrolleyView.setOnClickListener(null);
            target.mVgTrolley = null;
            target.mTvCountIcon = null;
            target.mRecyclerComment = null;
            target.mTvCommentCount = null;
            target.mLytComment = null;
            target.mLytSize = null;
            target.mTvReserve = null;
            target.mWgtNov = null;
            target.mTvRemark = null;
            target.mLytRemark = null;
            btnPayView.setOnClickListener(null);
            target.mTvAdd = null;
            target.mTvSize = null;
            target.mRecyclerView = null;
            // These two views have no field to null, so removing the listener is their only
            // cleanup.
            tvAllView.setOnClickListener(null);
            tvCustomerView.setOnClickListener(null);
        }
    }
}
