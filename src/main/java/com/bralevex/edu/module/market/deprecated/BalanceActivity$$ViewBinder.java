/*
 * Connects BalanceActivity's view fields to views looked up by id in the source, attaches
 * debounced click listeners to three of those views, and returns an unbinder that undoes both.
 * bind asks the Finder for each required view, casts it to the field's type and stores it on the
 * target. For the three clickable views it also keeps the raw View on the InnerUnbinder, so unbind
 * can remove their listeners afterwards. Each unbinder can be unbound once: after that its target
 * reference is cleared and a second call throws.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

@SuppressWarnings("ALL")
public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so a lookup failure reports every
    // use of this id; findRequiredView fails rather than returning null when the id is absent.
    view = finder.findRequiredView(source, R.id.no_address_tip, "field 'mNoAddressTip' and method 'onNoAddressTipClicked'");
    target.mNoAddressTip = finder.castView(view, R.id.no_address_tip, "field 'mNoAddressTip'");
    // The view is kept here so unbind can clear its listener without going back through the
    // target's field.
    unbinder.noAddressTipView = view;
    // The debounced listener calls doClick, which sends the click to the activity's handler and
    // ignores the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoAddressTipClicked();
      }
    });
    target.mLayoutAddressContent = finder.castView(finder.findRequiredView(source, R.id.layout_address_content, "field 'mLayoutAddressContent'"), R.id.layout_address_content, "field 'mLayoutAddressContent'");
    target.mName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mPhone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
    target.mAddress = finder.castView(finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
    target.mTotalPrice = finder.castView(finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'"), R.id.total_price, "field 'mTotalPrice'");
    target.mExpressFee = finder.castView(finder.findRequiredView(source, R.id.express_fee, "field 'mExpressFee'"), R.id.express_fee, "field 'mExpressFee'");
    target.mPayPrice = finder.castView(finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'"), R.id.pay_price, "field 'mPayPrice'");
    target.mListSuit = finder.castView(finder.findRequiredView(source, R.id.list_suit, "field 'mListSuit'"), R.id.list_suit, "field 'mListSuit'");
    target.mTotal = finder.castView(finder.findRequiredView(source, R.id.total, "field 'mTotal'"), R.id.total, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onPayButtonClicked'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    unbinder.payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayButtonClicked();
      }
    });
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'"), R.id.scrollview, "field 'mScrollView'");
    // layout_address has a click handler but no field, so nothing is assigned on the target; the
    // view is still stored so its listener can be removed.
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
   * A subclass can override this factory to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the three views that received listeners, until unbind is called.
   */
  protected static class InnerUnbinder<T extends BalanceActivity> implements Unbinder {
    private T target;

    View noAddressTipView;

    View payButtonView;

    View layoutAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first unbind nulls the target, so a repeated call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes each click listener and nulls every bound field on the target; the views themselves
     * are left as they are.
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
