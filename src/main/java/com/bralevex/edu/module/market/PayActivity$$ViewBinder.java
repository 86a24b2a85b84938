/*
 * Connects PayActivity's views to its fields once the layout is set, and sends taps on the pay
 * layout to onPayLayoutClicked. bind looks up each required id in source, casts the view into the
 * matching field, and returns an InnerUnbinder that holds the clickable view. unbind undoes this
 * exactly once: it nulls the fields and detaches the click listener.
 */
package com.bralevex.edu.module.market;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookups so that the clickable view found below can be
        // stored on it and detached later.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the field in that error; castView does the same when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.limit_time, "field 'mLimitTime'");
        target.mLimitTime = finder.castView(view, R.id.limit_time, "field 'mLimitTime'");
        view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
        target.mOrderId = finder.castView(view, R.id.order_id, "field 'mOrderId'");
        view = finder.findRequiredView(source, R.id.other_info, "field 'mOtherInfo'");
        target.mOtherInfo = finder.castView(view, R.id.other_info, "field 'mOtherInfo'");
        view = finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'");
        target.mPayPrice = finder.castView(view, R.id.pay_price, "field 'mPayPrice'");
        view = finder.findRequiredView(source, R.id.list_pay_type, "field 'mListPayType'");
        target.mListPayType = finder.castView(view, R.id.list_pay_type, "field 'mListPayType'");
        view = finder.findRequiredView(source, R.id.layout_pay, "method 'onPayLayoutClicked'");
        unbinder.layoutPayView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not start
        // two payment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPayLayoutClicked();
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

    protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
        private T target;

        /**
         * This view is kept only so that unbind can clear its click listener.
         */
        View layoutPayView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is nulled after the first unbind, a second call reaches this check
            // and throws instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mLimitTime = null;
            target.mOrderId = null;
            target.mOtherInfo = null;
            target.mPayPrice = null;
            target.mListPayType = null;

            layoutPayView.setOnClickListener(null);
        }
    }
}
