/*
 * Binds the refund activity's views and click handlers. bind looks up each required view by id
 * through the Finder, casts it and stores it in the target's field, and routes the reason and
 * submit views to target.onClick through debouncing listeners. It returns an InnerUnbinder that
 * keeps those two clickable views so unbind can detach their listeners and null every bound field.
 * unbind works once; a second call throws.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RefundTuikuanActivity$$ViewBinder<T extends RefundTuikuanActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so the clickable views can be stored on it as they are
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mTvSize = finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
        target.mTvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mIvProduct = finder.castView(finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'"), R.id.iv_product, "field 'mIvProduct'");
        target.mTvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        // This view is needed both as a field and as a click source, so it is looked up once and
        // kept in a local.
        View view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason' and method 'onClick'");
        target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
        // Kept here because unbind nulls mTvReason, so its listener can only be cleared through
        // this reference.
        unbinder.reasonView = view;
        // Both listeners call the same target.onClick, which tells the views apart by id; the
        // debouncing base drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvRefundPrice = finder.castView(finder.findRequiredView(source, R.id.tv_refund_price, "field 'mTvRefundPrice'"), R.id.tv_refund_price, "field 'mTvRefundPrice'");
        target.mTvReasonDetail = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'mTvReasonDetail'"), R.id.tv_remark, "field 'mTvReasonDetail'");
        // The submit button has no field on the target, so the unbinder's reference is the only
        // one kept.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        unbinder.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory so a subclass can supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the two views whose listeners bind set.
     */
    protected static class InnerUnbinder<T extends RefundTuikuanActivity> implements Unbinder {
        private T target;

        View reasonView;

        View submitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so any later call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Reverses bind: nulls each bound field and removes both click listeners.
         */
        protected void unbind(T target) {
            target.mTvName = null;
            target.mTvSize = null;
            target.mTvPrice = null;
            target.mIvProduct = null;
            target.mTvStatus = null;
            reasonView.setOnClickListener(null);
            target.mTvReason = null;
            target.mTvRefundPrice = null;
            target.mTvReasonDetail = null;
            submitView.setOnClickListener(null);
        }
    }
}
