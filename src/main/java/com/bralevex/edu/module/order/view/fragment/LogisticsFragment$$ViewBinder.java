/*
 * Finds each of the fragment's views by id and stores them in its fields, then routes clicks on
 * the copy button to the fragment's onClick through a debouncing listener. The returned unbinder
 * keeps the fragment and the copy button. On unbind it clears the bound fields and removes that
 * listener. It can be used once, and a second unbind throws.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;

public class LogisticsFragment$$ViewBinder<T extends LogisticsFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made first so it can hold the copy button, which has no field on the
        // fragment but must be reachable later to remove its listener.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given description if the id is absent from the layout,
        // and castView casts the view to the field's declared type.
        target.mTvLogisticsSn = finder.castView(finder.findRequiredView(source, R.id.tv_logistics_sn, "field 'mTvLogisticsSn'"), R.id.tv_logistics_sn, "field 'mTvLogisticsSn'");
        target.mTvLogisticsStatus = finder.castView(finder.findRequiredView(source, R.id.tv_logistics_status, "field 'mTvLogisticsStatus'"), R.id.tv_logistics_status, "field 'mTvLogisticsStatus'");
        target.mTvLogisticsDate = finder.castView(finder.findRequiredView(source, R.id.tv_logistics_date, "field 'mTvLogisticsDate'"), R.id.tv_logistics_date, "field 'mTvLogisticsDate'");
        target.mTvLogisticsCompany = finder.castView(finder.findRequiredView(source, R.id.tv_logistics_company, "field 'mTvLogisticsCompany'"), R.id.tv_logistics_company, "field 'mTvLogisticsCompany'");
        target.mTvLogisticsCompanyNo = finder.castView(finder.findRequiredView(source, R.id.tv_logistics_company_no, "field 'mTvLogisticsCompanyNo'"), R.id.tv_logistics_company_no, "field 'mTvLogisticsCompanyNo'");
        target.mTvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
        target.mRVProduct = finder.castView(finder.findRequiredView(source, R.id.rv_logistics_product, "field 'mRVProduct'"), R.id.rv_logistics_product, "field 'mRVProduct'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
        // The empty view is stored as a plain View, so no cast is needed.
        target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
        unbinder.tvKuaidiCopy = finder.findRequiredView(source, R.id.tv_kuaidi_copy, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeated clicks, so one burst of taps copies only
        // once.
        unbinder.tvKuaidiCopy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this to supply their own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends LogisticsFragment> implements Unbinder {
        private T target;

        View tvKuaidiCopy;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, which makes a second call fail here
            // instead of touching cleared fields.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * Clears each fragment field that bind set; the copy button reference stays, but its
         * listener is removed below.
         */
        protected void unbind(T target) {
            target.mTvLogisticsSn = null;
            target.mTvLogisticsStatus = null;
            target.mTvLogisticsDate = null;
            target.mTvLogisticsCompany = null;
            target.mTvLogisticsCompanyNo = null;
            target.mTvAddress = null;
            target.mRVProduct = null;
            target.mRecyclerView = null;
            target.mEmptyView = null;

            tvKuaidiCopy.setOnClickListener(null);
        }
    }
}
