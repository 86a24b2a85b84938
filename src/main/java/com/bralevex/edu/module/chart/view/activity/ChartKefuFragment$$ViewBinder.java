/*
 * Binds ChartKefuFragment's views with ButterKnife, on top of the bindings the ChartFragment
 * binder already makes. bind looks up the wait-tip text view and three clickable views, and gives
 * each clickable view a debounced listener that calls onManClicked, onOrderClicked or
 * onRefundClicked. The views are kept in the unbinder so that unbind can later clear the field and
 * detach those listeners.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bralevex.edu.R;

public class ChartKefuFragment$$ViewBinder<T extends com.bralevex.edu.module.chart.view.activity.ChartKefuFragment> extends com.bralevex.edu.module.chart.view.activity.ChartFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent binder gets its unbinder from createUnbinder, which is overridden below to return
    // this class's InnerUnbinder, so the cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView is given a description naming the field or method, so a missing id fails
    // with a message saying what needed it.
    target.mTvMantip = finder.<TextView>castView(
        finder.findRequiredView(source, R.id.tv_man_tip, "field 'mTvMantip'")
        , R.id.tv_man_tip, "field 'mTvMantip'");
    view = finder.findRequiredView(source, R.id.tv_man, "method 'onManClicked'");
    unbinder.view2131166195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order, "method 'onOrderClicked'");
    unbinder.view2131166216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund, "method 'onRefundClicked'");
    unbinder.view2131166242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefundClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChartKefuFragment> extends ChartFragment$$ViewBinder.InnerUnbinder<T> {
    View view2131166195;

    View view2131166216;

    View view2131166242;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent unbind runs first, so ChartFragment's own bindings are released along with
      // these.
      super.unbind(target);

      target.mTvMantip = null;

      view2131166195.setOnClickListener(null);
      view2131166216.setOnClickListener(null);
      view2131166242.setOnClickListener(null);
    }
  }
}
