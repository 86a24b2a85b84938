/*
 * Binds PayCreationResultActivity to its layout with ButterKnife. bind finds the four required
 * TextViews by id and stores them on the activity. Clicks on back_to_main go to onBackToMain and
 * clicks on tv_submit go to onTvSubmit, both through debouncing listeners. The returned
 * InnerUnbinder keeps both clickable views so unbind can remove their listeners and null the
 * fields, and it works only once per binding.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class PayCreationResultActivity$$ViewBinder<T extends PayCreationResultActivity> implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails the bind when the id is missing from the layout, and castView
        // checks the view's type against the field's type.
        target.mPrice = finder.castView(finder.findRequiredView(source, R.id.price, "field 'mPrice'"), R.id.price, "field 'mPrice'");
        target.mTime = finder.castView(finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
        target.mOrderSn = finder.castView(finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSn'"), R.id.order_sn, "field 'mOrderSn'");
        target.mPayStatus = finder.castView(finder.findRequiredView(source, R.id.pay_status, "field 'mPayStatus'"), R.id.pay_status, "field 'mPayStatus'");
        // The two buttons have no fields on the activity, so the unbinder holds the only
        // references used to remove their listeners.
        View view = finder.findRequiredView(source, R.id.back_to_main, "method 'onBackToMain'");
        unbinder.backToMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackToMain();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onTvSubmit'");
        unbinder.tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onTvSubmit();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PayCreationResultActivity> implements Unbinder {
        private T target;

        View backToMainView;

        View tvSubmitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind again after the target is cleared throws instead of failing on null
            // fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Receives the target before unbind() nulls it; because it is protected, a subclass can
         * override it to clear more fields.
         */
        protected void unbind(T target) {
            target.mPrice = null;
            target.mTime = null;
            target.mOrderSn = null;
            target.mPayStatus = null;
            backToMainView.setOnClickListener(null);
            tvSubmitView.setOnClickListener(null);
        }
    }
}
