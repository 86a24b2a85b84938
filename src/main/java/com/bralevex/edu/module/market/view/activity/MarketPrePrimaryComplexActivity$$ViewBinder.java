/*
 * Looks up the activity's views in the given source and stores four of them in the activity's
 * fields. It sends clicks on three of them (the trolley, pay and customer views) to the activity's
 * onClick through debounced listeners. The clicked views are kept in an unbinder so that a later
 * unbind can detach the listeners and null the fields. Unbind works once per bind, and a second
 * call throws.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class MarketPrePrimaryComplexActivity$$ViewBinder<T extends MarketPrePrimaryComplexActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // when the view is not of the expected type, so a layout mismatch shows up at bind time rather
    // than later.
    target.mRecyclerRecommend = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(
        source, R.id.recycler, "field 'mRecyclerRecommend'"), R.id.recycler, "field 'mRecyclerRecommend'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
    target.mVgTrolley = (ViewGroup) finder.castView(view, R.id.fyt_trolley, "field 'mVgTrolley'");
    // Kept in the unbinder so unbind can remove this listener without going through the activity's
    // field, which it nulls.
    unbinder.viewFytTrolley = view;
    // A DebouncingOnClickListener drops taps that arrive too soon after one it has just passed on,
    // so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTotal = (TotalTextView) finder.castView((View) finder.findRequiredView(
        source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    target.mTvCountIcon = (TextView) finder.castView((View) finder.findRequiredView(
        source, R.id.tv_count_icon, "field 'mTvCountIcon'"), R.id.tv_count_icon, "field 'mTvCountIcon'");
    // The pay button is only wired for clicks, and no field receives it.
    view = (View) finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    unbinder.viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
    unbinder.viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder that holds extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketPrePrimaryComplexActivity> implements Unbinder {
    private T target;

    View viewFytTrolley;

    View viewBtnPay;

    View viewTvCustomer;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran. The target is cleared afterwards, so a second call
      // always lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerRecommend = null;
      viewFytTrolley.setOnClickListener(null);
      target.mVgTrolley = null;
      target.mTvTotal = null;
      target.mTvCountIcon = null;
      viewBtnPay.setOnClickListener(null);
      viewTvCustomer.setOnClickListener(null);
    }
  }
}
