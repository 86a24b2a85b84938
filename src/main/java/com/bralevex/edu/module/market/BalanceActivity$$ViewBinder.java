/*
 * Connects BalanceActivity's annotated fields and click handlers to views in its layout, and
 * returns an Unbinder that undoes this. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. For the three clickable views it also keeps the View
 * in an InnerUnbinder and attaches a debouncing listener that forwards to the activity's handler.
 * unbind must come after bind and may run only once, because the unbinder drops its target when it
 * finishes.
 */
package com.bralevex.edu.module.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class BalanceActivity$$ViewBinder<T extends com.bralevex.edu.module.market.BalanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found, before bind returns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id looked up below must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.no_address_tip, "field 'mNoAddressTip' and method 'onNoAddressTipClicked'");
    target.mNoAddressTip = finder.castView(view, R.id.no_address_tip, "field 'mNoAddressTip'");
    unbinder.noAddressTipView = view;
    // DebouncingOnClickListener guards the handler against rapid repeated taps, so a quick double
    // tap does not start two address screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoAddressTipClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address_content, "field 'mLayoutAddressContent'");
    target.mLayoutAddressContent = finder.castView(view, R.id.layout_address_content, "field 'mLayoutAddressContent'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.express_fee, "field 'mExpressFee'");
    target.mExpressFee = finder.castView(view, R.id.express_fee, "field 'mExpressFee'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'");
    target.mPayPrice = finder.castView(view, R.id.pay_price, "field 'mPayPrice'");
    view = finder.findRequiredView(source, R.id.list_suit, "field 'mListSuit'");
    target.mListSuit = finder.castView(view, R.id.list_suit, "field 'mListSuit'");
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onPayButtonClicked'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    unbinder.payButtonView = view;
    // The same debouncing keeps a double tap on pay from submitting the order twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollview, "field 'mScrollView'");
    // layout_address has no matching field and is looked up only to attach the click handler, so
    // only the unbinder keeps a reference to it.
    view = finder.findRequiredView(source, R.id.layout_address, "method 'onLayoutAddressClicked'");
    unbinder.layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutAddressClicked();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass whose unbind(T) clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.BalanceActivity> implements Unbinder {
    private T target;

    View noAddressTipView;

    View payButtonView;

    View layoutAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throwing on a second call makes a double unbind visible, instead of running the clears
      // again on a target that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the three click listeners so those views no longer reach the target through them,
     * and nulls every bound field; the views held by the unbinder are not themselves cleared.
     */
    protected void unbind(T target) {
      noAddressTipView.setOnClickListener(null);
      target.mNoAddressTip = null;
      target.mLayoutAddressContent = null;
      target.mName = null;
      target.mPhone = null;
      target.mAddress = null;
      target.mTotalPrice = null;
      target.mExpressFee = null;
      target.mPayPrice = null;
      target.mListSuit = null;
      target.mTotal = null;
      payButtonView.setOnClickListener(null);
      target.mBtnPay = null;
      target.mScrollView = null;
      layoutAddressView.setOnClickListener(null);
    }
  }
}
