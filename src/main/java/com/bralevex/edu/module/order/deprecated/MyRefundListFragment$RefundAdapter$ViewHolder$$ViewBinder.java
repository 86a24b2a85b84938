/*
 * Butter Knife binder for a refund list row: bind finds nine required views in the row, one after
 * another, by their ids. It casts each one and stores it in the matching ViewHolder field: the
 * product image, the text labels and the detail button. The InnerUnbinder it returns later nulls
 * those same nine fields. MyRefundListFragment's ViewHolder constructor runs this binding once for
 * each inflated item view.
 */
package com.bralevex.edu.module.order.deprecated;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyRefundListFragment$RefundAdapter$ViewHolder$$ViewBinder<T extends MyRefundListFragment.RefundAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it holds the target even if a later
    // findRequiredView call fails partway.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call names the field in its description, so a layout missing an id
    // fails with a message pointing at that field. castView then narrows the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.img_product, "field 'mProduct'");
    target.mProduct = finder.castView(view, R.id.img_product, "field 'mProduct'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.refund_sn, "field 'mRefundSn'");
    target.mRefundSn = finder.castView(view, R.id.refund_sn, "field 'mRefundSn'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.btn_detail, "field 'mBtnDetail'");
    target.mBtnDetail = finder.castView(view, R.id.btn_detail, "field 'mBtnDetail'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyRefundListFragment.RefundAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a null target here means a repeated call,
      // which is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields bind assigned; a field added to bind but not here stays
     * set after unbind.
     */
    protected void unbind(T target) {
      target.mProduct = null;
      target.mName = null;
      target.mNum = null;
      target.mSize = null;
      target.mPrice = null;
      target.mRefundSn = null;
      target.mType = null;
      target.mStatus = null;
      target.mBtnDetail = null;
    }
  }
}
