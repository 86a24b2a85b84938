/*
 * Connects PayResultActivity's six text views to its fields and sends taps on the two buttons to
 * onBackToMain and onOrderList. bind looks up each required id in source, casts it into its field,
 * attaches debouncing click listeners, and returns an InnerUnbinder that keeps both clickable
 * views. A single unbind nulls the fields and removes both listeners; a second call throws.
 */
package com.bralevex.edu.module.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookups so that both clickable views can be stored on
        // it and detached later.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // Each lookup fails if its id is missing from the layout, and the quoted text names the
        // field or method in that error.
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSn'");
        target.mOrderSn = finder.castView(view, R.id.order_sn, "field 'mOrderSn'");
        view = finder.findRequiredView(source, R.id.pay_status, "field 'mPayStatus'");
        target.mPayStatus = finder.castView(view, R.id.pay_status, "field 'mPayStatus'");
        // The view is stored on the unbinder before its listener is set, so unbind can reach it
        // even though no field of the activity holds it.
        view = finder.findRequiredView(source, R.id.back_to_main, "method 'onBackToMain'");
        unbinder.backToMainView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so one tap calls onBackToMain
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackToMain();
            }
        });
        view = finder.findRequiredView(source, R.id.order_list, "method 'onOrderList'");
        unbinder.orderListView = view;
        // The same debouncing applies to the orders-list button, so a double tap opens the orders
        // list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOrderList();
            }
        });
        return unbinder;
    }

    /**
     * This factory is protected, so a subclass binder can supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PayResultActivity> implements Unbinder {
        private T target;

        /**
         * These two views are kept only so that unbind can clear their click listeners.
         */
        View backToMainView;
        View orderListView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is nulled after the first unbind, a second call reaches this check
            // and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mPrice = null;
            target.mPhone = null;
            target.mName = null;
            target.mTime = null;
            target.mOrderSn = null;
            target.mPayStatus = null;

            // The listeners are removed after the fields are cleared; without this, a tap after
            // unbinding would call methods on an activity that has been unbound.
            backToMainView.setOnClickListener(null);
            orderListView.setOnClickListener(null);
        }
    }
}
