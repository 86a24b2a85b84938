/*
 * Looks up the nine views of one order row and assigns them to the row holder's fields: the nested
 * fashion list, the id, status, fee, total and count texts, the pay and cancel buttons, and the
 * action bar. It returns an Unbinder that sets all nine back to null. Bind and unbind must name
 * the same fields, because a field left out of unbind keeps its view reachable after unbinding.
 */
package com.bralevex.edu.module.order.deprecated;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrderListFragment$OrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderListFragment.OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every lookup is required, so if any of these ids is missing from the row layout, binding
    // fails with the quoted field name; the layout and the holder must change together.
    target.mListFashion = finder.castView(finder.findRequiredView(source, R.id.list_fashion, "field 'mListFashion'"), R.id.list_fashion, "field 'mListFashion'");
    target.mOrderId = finder.castView(finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'"), R.id.order_id, "field 'mOrderId'");
    target.mStatus = finder.castView(finder.findRequiredView(source, R.id.order_status, "field 'mStatus'"), R.id.order_status, "field 'mStatus'");
    target.mExpressFee = finder.castView(finder.findRequiredView(source, R.id.express_fee, "field 'mExpressFee'"), R.id.express_fee, "field 'mExpressFee'");
    target.mTotalPrice = finder.castView(finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'"), R.id.total_price, "field 'mTotalPrice'");
    // The fashion row binder also binds R.id.num, but each binder searches only the view passed in
    // for its own row, so the two lookups do not clash.
    target.mNum = finder.castView(finder.findRequiredView(source, R.id.num, "field 'mNum'"), R.id.num, "field 'mNum'");
    target.mBtnPay = finder.castView(finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'"), R.id.btn_pay, "field 'mBtnPay'");
    target.mBtnCancelOrder = finder.castView(finder.findRequiredView(source, R.id.btn_cancel_order, "field 'mBtnCancelOrder'"), R.id.btn_cancel_order, "field 'mBtnCancelOrder'");
    target.mLayoutAction = finder.castView(finder.findRequiredView(source, R.id.layout_action, "field 'mLayoutAction'"), R.id.layout_action, "field 'mLayoutAction'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderListFragment.OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Stops a second unbind from running.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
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
