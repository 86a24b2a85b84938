/*
 * Binds the market activity's view fields to the views in its layout, looking each one up through
 * the Finder, and routes clicks on the trolley group, pay button and customer text to the
 * activity's onClick through ButterKnife's debouncing listener. The returned InnerUnbinder keeps
 * the three clickable views so that unbind can detach their listeners and null the activity's
 * fields. Unbinding works once only; a second call throws.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class MarketComplexPriActivity$$ViewBinder<T extends MarketComplexPriActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as it is bound, for removal
    // of its listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mRecycler = finder.castView(finder.<View>findRequiredView(source, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'");
    target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mIvEmpty = finder.castView(finder.<View>findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
    target.mTvEmpty = finder.castView(finder.<View>findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
    // One lookup serves both the field and the click listener, so the description names both uses
    // and a missing-view error reports each.
    view = finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
    target.mVgTrolley = finder.castView(view, R.id.fyt_trolley, "field 'mVgTrolley'");
    // Kept so unbind can detach the listener; otherwise the listener would still hold the activity
    // after unbinding.
    unbinder.fytTrolleyView = view;
    // The debouncing base class filters out rapid repeated clicks before doClick forwards them to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTotal = finder.castView(finder.<View>findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    target.mTvCountIcon = finder.castView(finder.<View>findRequiredView(source, R.id.tv_count_icon, "field 'mTvCountIcon'"), R.id.tv_count_icon, "field 'mTvCountIcon'");
    // The pay button and the customer text are bound only for their clicks, with no field on the
    // activity.
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    unbinder.btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
    unbinder.tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an unbinder that also clears its own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MarketComplexPriActivity> implements Unbinder {
    private T target;

    View fytTrolleyView;

    View btnPayView;

    View tvCustomerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a repeated unbind fails at once rather
      // than touching views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every bound field and detaches all three listeners that bind attached.
     */
    protected void unbind(T target) {
      target.mRecycler = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      fytTrolleyView.setOnClickListener(null);
      target.mVgTrolley = null;
      target.mTvTotal = null;
      target.mTvCountIcon = null;
      btnPayView.setOnClickListener(null);
      tvCustomerView.setOnClickListener(null);
    }
  }
}
