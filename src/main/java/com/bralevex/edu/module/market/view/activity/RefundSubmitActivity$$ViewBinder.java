/*
 * Wires the refund-submission screen's views into the fields of a RefundSubmitActivity and routes
 * clicks on three of them to its single onClick method. bind looks up each view by id in the
 * source, casts it into the target's field and records the clickable views in an InnerUnbinder.
 * unbind later nulls those fields and detaches the listeners, so bind must run before unbind, and
 * unbind may run only once.
 */
package com.bralevex.edu.module.market.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RefundSubmitActivity$$ViewBinder<T extends RefundSubmitActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason' and method 'onClick'");
        target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
        // The view is kept apart from the TextView field because unbind clears the field but still
        // needs the view to remove its listener.
        unbinder.reasonView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession across all its
        // instances, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'mTvRefundPrice'");
        target.mTvRefundPrice = finder.castView(view, R.id.tv_refund_price, "field 'mTvRefundPrice'");
        view = finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvName_'");
        target.mTvName_ = finder.castView(view, R.id.tv_address_name, "field 'mTvName_'");
        view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_address_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address_text, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address_text, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvReasonDetail'");
        target.mTvReasonDetail = finder.castView(view, R.id.tv_remark, "field 'mTvReasonDetail'");
        // The submit button and the address layout get no field. They are reached only through
        // onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        unbinder.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_address, "method 'onClick'");
        unbinder.addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass binder can supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends RefundSubmitActivity> implements Unbinder {
        private T target;

        View reasonView;

        View submitView;

        View addressLayoutView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws instead of silently clearing an already-cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears every field that bind set and removes the three click listeners. It relies on
         * bind having stored all three views before any of the setOnClickListener calls run.
         */
        protected void unbind(T target) {
            target.mRecyclerView = null;
            target.mTvCount = null;
            reasonView.setOnClickListener(null);

            target.mTvReason = null;
            target.mTvRefundPrice = null;
            target.mTvName_ = null;
            target.mTvPhone = null;
            target.mTvAddress = null;
            target.mTvReasonDetail = null;
            submitView.setOnClickListener(null);
            addressLayoutView.setOnClickListener(null);
        }
    }
}
