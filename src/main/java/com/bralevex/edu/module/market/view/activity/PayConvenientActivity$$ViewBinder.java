/*
 * Connects PayConvenientActivity to its layout with ButterKnife. bind finds each required view by
 * id, casts it where the field has a narrower type and stores it on the activity. Clicks on the
 * remark text and on the pay layout are sent to the activity's onClick through debouncing
 * listeners. The returned InnerUnbinder keeps those two clickable views so unbind can remove their
 * listeners and clear the activity fields, and it can be used only once.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class PayConvenientActivity$$ViewBinder<T extends PayConvenientActivity> implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mPayPrice = finder.castView(finder.findRequiredView(source, R.id.et_amount, "field 'mPayPrice'"), R.id.et_amount, "field 'mPayPrice'");
        // One lookup serves both the mTvRemark field and its click handler, so the view is also
        // saved on the unbinder for removing the listener later.
        View view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark' and method 'onClick'");
        target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
        unbinder.tvRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLytRemark = finder.findRequiredView(source, R.id.lyt_remark, "field 'mLytRemark'");
        target.mListPayType = finder.castView(finder.findRequiredView(source, R.id.list_pay_type, "field 'mListPayType'"), R.id.list_pay_type, "field 'mListPayType'");
        // layout_pay has no field on the activity, so the unbinder holds the only reference used
        // to remove its listener.
        view = finder.findRequiredView(source, R.id.layout_pay, "method 'onClick'");
        unbinder.layoutPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PayConvenientActivity> implements Unbinder {
        private T target;

        View tvRemarkView;

        View layoutPayView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call finds target null and throws instead of touching fields that
            // are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mPayPrice = null;
            tvRemarkView.setOnClickListener(null);
            target.mTvRemark = null;
            target.mLytRemark = null;
            target.mListPayType = null;
            layoutPayView.setOnClickListener(null);
        }
    }
}
