/*
 * Wires the nine views of one order row into an OrderAdapter row holder. These are the nested
 * product list, the order number, status, express fee, total price and count texts, the pay and
 * cancel buttons, and the action bar that holds the buttons. bind resolves each id in turn and
 * casts the found view to the field's declared type. The returned unbinder nulls the same nine
 * fields once.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.HflListView;

public class MyOrderListFragment$OrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderListFragment.OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // list_fashion is cast to HflListView, the type declared for mListFashion, so the layout must
    // use that widget under this id or the cast fails.
    view = finder.findRequiredView(source, R.id.list_fashion, "field 'mListFashion'");
    target.mListFashion = finder.castView(view, R.id.list_fashion, "field 'mListFashion'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
    target.mOrderId = finder.castView(view, R.id.order_id, "field 'mOrderId'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.order_status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.express_fee, "field 'mExpressFee'");
    target.mExpressFee = finder.castView(view, R.id.express_fee, "field 'mExpressFee'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    // The product row binder also looks up the id num. Each lookup searches only within its own
    // source view, so an order row and its product rows keep separate num views.
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'mBtnCancelOrder'");
    target.mBtnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'mBtnCancelOrder'");
    view = finder.findRequiredView(source, R.id.layout_action, "field 'mLayoutAction'");
    target.mLayoutAction = finder.castView(view, R.id.layout_action, "field 'mLayoutAction'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderListFragment.OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind on an already cleared binder throws IllegalStateException instead of
      // touching a stale holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListFashion = null;
      target.mOrderId = null;
      target.mStatus = null;
      target.mExpressFee = null;
      target.mTotalPrice = null;
      target.mNum = null;
      target.mBtnPay = null;
      target.mBtnCancelOrder = null;
      target.mLayoutAction = null;
    }
  }
}
