/*
 * Binds ProductDetailsPreActivity's views with Butter Knife: bind finds each required view by id,
 * casts it into the activity's field, and routes clicks on the report, cart, customer, pay and
 * all-comments views to the activity's onClick. The InnerUnbinder it returns keeps the clickable
 * views so that unbind can detach their listeners and null every bound field, and it can be used
 * only once. findRequiredView fails with the given description when the layout lacks an id, so the
 * layout and these fields must stay in step.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

/**
 * Generic over subclasses of the activity, so the same binder serves them and their inherited
 * fields.
 */
public class ProductDetailsPreActivity$$ViewBinder<T extends ProductDetailsPreActivity> implements
        ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.sv_body, "field 'mSvBody'");
        target.mSvBody = finder.castView(view, R.id.sv_body, "field 'mSvBody'");
        view = finder.findRequiredView(source, R.id.w_tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.w_tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.lyt_flag_xg, "field 'mTvFlag'");
        target.mTvFlag = finder.castView(view, R.id.lyt_flag_xg, "field 'mTvFlag'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPro'");
        target.mIvPro = finder.castView(view, R.id.iv_pic, "field 'mIvPro'");
        view = finder.findRequiredView(source, R.id.tv_img_name, "field 'mTvImgName'");
        target.mTvImgName = finder.castView(view, R.id.tv_img_name, "field 'mTvImgName'");
        // lyt_report is both a field and a click target, so the view is also stored in the
        // unbinder, which removes its listener later.
        view = finder.findRequiredView(source, R.id.lyt_report, "field 'mLytReport' and method 'onClick'");
        target.mLytReport = view;
        unbinder.lytReportView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on these views
        // triggers onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields declared as plain View are assigned without a cast.
        view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
        target.mEmptyView = view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.recycler_product, "field 'mRecyclerPro'");
        target.mRecyclerPro = finder.castView(view, R.id.recycler_product, "field " +
                "'mRecyclerPro'");
        view = finder.findRequiredView(source, R.id.tv_total_sub, "field 'mTvTotalSub'");
        target.mTvTotalSub = finder.castView(view, R.id.tv_total_sub, "field 'mTvTotalSub'");
        view = finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer'");
        target.mPagerContainer = finder.castView(view, R.id.pagerContainer, "field 'mPagerContainer'");
        view = finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
        target.mVgTrolley = finder.castView(view, R.id.fyt_trolley, "field 'mVgTrolley'");
        unbinder.fytTrolleyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_count_icon, "field 'mTvCountIcon'");
        target.mTvCountIcon = finder.castView(view, R.id.tv_count_icon, "field 'mTvCountIcon'");
        view = finder.findRequiredView(source, R.id.recycler_comment, "field 'mRecyclerComment'");
        target.mRecyclerComment = finder.castView(view, R.id.recycler_comment, "field 'mRecyclerComment'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
        target.mTvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'");
        view = finder.findRequiredView(source, R.id.lyt_comment, "field 'mLytComment'");
        target.mLytComment = view;
        view = finder.findRequiredView(source, R.id.recycler_sku, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_sku, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mly_size, "field 'mLytSize'");
        target.mLytSize = finder.castView(view, R.id.mly_size, "field 'mLytSize'");
        view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
        target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        view = finder.findRequiredView(source, R.id.tv_trolley, "field 'mTvTrolley'");
        target.mTvTrolley = finder.castView(view, R.id.tv_trolley, "field 'mTvTrolley'");
        view = finder.findRequiredView(source, R.id.wgt_nov, "field 'mWgtNov'");
        target.mWgtNov = finder.castView(view, R.id.wgt_nov, "field 'mWgtNov'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
        view = finder.findRequiredView(source, R.id.lyt_remark, "field 'mLytRemark'");
        target.mLytRemark = view;
        // tv_customer, btn_pay and tv_all are bound for clicks only; the activity has no fields
        // for them, so they are kept only in the unbinder.
        view = finder.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
        unbinder.tvCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
        unbinder.btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        unbinder.tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable so that a subclass binder can return an unbinder that also clears its own
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the five views whose click listeners must be removed
     * then.
     */
    protected static class InnerUnbinder<T extends ProductDetailsPreActivity> implements Unbinder {
        private T target;

        View btnPayView;

        View tvAllView;

        View fytTrolleyView;

        View lytReportView;

        View tvCustomerView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // target is set to null after the first unbind, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Listeners are removed and references dropped, so the views no longer call back into the
         * activity. Every bound field becomes null, so activity code that runs after unbind must
         * not use them.
         */
        protected void unbind(T target) {
            target.mSvBody = null;
            target.mTvName = null;
            target.mTvFlag = null;
            target.mTvPrice = null;
            target.mIvPro = null;
            target.mTvImgName = null;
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
            target.mRecyclerView = null;
            target.mLytSize = null;
            target.mTvSize = null;
            target.mTvTip = null;
            target.mTvTrolley = null;
            target.mWgtNov = null;
            target.mTvRemark = null;
            target.mLytRemark = null;
            tvCustomerView.setOnClickListener(null);
            btnPayView.setOnClickListener(null);
            tvAllView.setOnClickListener(null);
        }
    }
}
