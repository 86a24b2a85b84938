/*
 * Binds a PayActivity's views to its fields and its pay area click to a method, and can later undo
 * that binding. bind finds each view by id in source, casts it into the matching field on target,
 * and keeps the pay layout on the returned InnerUnbinder. It then gives that layout a click
 * listener that calls onPayLayoutClicked. unbind must come after bind and clears the fields and
 * the listener, and it works once per unbinder.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails when the id is missing, and the quoted text names the
    // binding in that error.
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
    // The activity has no field for this view, so it is kept on the unbinder to let unbind remove
    // its listener.
    unbinder.layoutPay = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // released, so a quick double tap calls onPayLayoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayLayoutClicked();
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this factory to return an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    private T target;

    View layoutPay;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is set to null after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mLimitTime = null;
      target.mOrderId = null;
      target.mOtherInfo = null;
      target.mPayPrice = null;
      target.mListPayType = null;

      // Removing the listener drops the anonymous listener's reference to the activity.
      layoutPay.setOnClickListener(null);
    }
  }
}
