/*
 * Connects PayActivity to its layout. bind looks up five required views by id and casts them into
 * the activity's fields. It also attaches a debounced click listener to the pay layout that calls
 * onPayLayoutClicked. The returned InnerUnbinder keeps that clicked view so unbind can null the
 * fields and detach the listener, and it may run only once.
 */
package com.bralevex.edu.module.market.deprecated;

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
    // The unbinder is created first so the pay layout view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source.
    // castView does the same on a type mismatch, so a layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.limit_time, "field 'mLimitTime'");
    target.mLimitTime = (TextView) finder.castView(view, R.id.limit_time, "field 'mLimitTime'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
    target.mOrderId = (TextView) finder.castView(view, R.id.order_id, "field 'mOrderId'");
    view = finder.findRequiredView(source, R.id.other_info, "field 'mOtherInfo'");
    target.mOtherInfo = (TextView) finder.castView(view, R.id.other_info, "field 'mOtherInfo'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'");
    target.mPayPrice = (TextView) finder.castView(view, R.id.pay_price, "field 'mPayPrice'");
    view = finder.findRequiredView(source, R.id.list_pay_type, "field 'mListPayType'");
    target.mListPayType = (ListView) finder.castView(view, R.id.list_pay_type, "field 'mListPayType'");
    view = finder.findRequiredView(source, R.id.layout_pay, "method 'onPayLayoutClicked'");
    unbinder.layoutPay = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayLayoutClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    private T target;

    View layoutPay;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws rather than silently doing nothing; nulling target below is
      // what marks the bindings as cleared.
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

      // Detaching the listener drops the view's reference to the anonymous class that holds the
      // activity.
      layoutPay.setOnClickListener(null);
    }
  }
}
