/*
 * Fills the view fields of MyOrderDetailActivity from an inflated layout and clears them again
 * later. bind looks up each required view by id inside source, casts it to the field's type and
 * assigns it, then returns an InnerUnbinder holding the activity. Calling unbind on that object
 * sets each of the same fields back to null and drops its reference, so a returned unbinder works
 * once and a second call throws.
 */
package com.bralevex.edu.module.order.deprecated;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

/**
 * Binder for the activity itself; the type parameter lets a subclass of MyOrderDetailActivity
 * reuse the same bindings.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only after every field below
    // has been found and cast; a missing or mistyped view makes ButterKnife throw out of bind
    // instead.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted text only labels the field in ButterKnife's error message; the id alone selects
    // the view.
    target.mSchoolName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.school_name, "field 'mSchoolName'"), R.id.school_name, "field 'mSchoolName'");
    target.mName1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName1'"), R.id.name, "field 'mName1'");
    target.mGrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grade, "field 'mGrade'"), R.id.grade, "field 'mGrade'");
    target.mSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sex, "field 'mSex'"), R.id.sex, "field 'mSex'");
    target.mClassName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.class_name, "field 'mClassName'"), R.id.class_name, "field 'mClassName'");
    target.mAddressName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_name, "field 'mAddressName'"), R.id.address_name, "field 'mAddressName'");
    target.mPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
    target.mAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
    target.mOrderSn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSn'"), R.id.order_sn, "field 'mOrderSn'");
    target.mOrderStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_status, "field 'mOrderStatus'"), R.id.order_status, "field 'mOrderStatus'");
    target.mPayPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'"), R.id.pay_price, "field 'mPayPrice'");
    target.mCreateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.create_time, "field 'mCreateTime'"), R.id.create_time, "field 'mCreateTime'");
    target.mPayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_time, "field 'mPayTime'"), R.id.pay_time, "field 'mPayTime'");
    target.mExpressFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_fee, "field 'mExpressFee'"), R.id.express_fee, "field 'mExpressFee'");
    target.mExpressFee1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_fee_1, "field 'mExpressFee1'"), R.id.express_fee_1, "field 'mExpressFee1'");
    // Ids and field names do not line up one to one here: total_price2 goes into mTotalPrice and
    // total_price into mTotalPrice1, so keep this mapping in step with the layout and with initUI.
    target.mTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_price2, "field 'mTotalPrice'"), R.id.total_price2, "field 'mTotalPrice'");
    target.mScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'"), R.id.scroll_view, "field 'mScrollView'");
    target.mTotalPrice1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice1'"), R.id.total_price, "field 'mTotalPrice1'");
    target.mNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num, "field 'mNum'"), R.id.num, "field 'mNum'");
    target.mLayoutPayTime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_pay_time, "field 'mLayoutPayTime'"), R.id.layout_pay_time, "field 'mLayoutPayTime'");
    target.mListFashion = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_fashion, "field 'mListFashion'"), R.id.list_fashion, "field 'mListFashion'");
    target.mListFashion2 = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_fashion_2, "field 'mListFashion2'"), R.id.list_fashion_2, "field 'mListFashion2'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderDetailActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds target already null and fails here rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, so if unbind(target) throws, the guard does not
      // yet block another attempt.
      this.target = null;
    }

    /**
     * Nulls each field that bind assigned; a field added to bind needs a matching line here, or
     * its view stays reachable from the activity after unbinding.
     */
    protected void unbind(T target) {
      target.mSchoolName = null;
      target.mName1 = null;
      target.mGrade = null;
      target.mSex = null;
      target.mClassName = null;
      target.mAddressName = null;
      target.mPhone = null;
      target.mAddress = null;
      target.mOrderSn = null;
      target.mOrderStatus = null;
      target.mPayPrice = null;
      target.mCreateTime = null;
      target.mPayTime = null;
      target.mExpressFee = null;
      target.mExpressFee1 = null;
      target.mTotalPrice = null;
      target.mScrollView = null;
      target.mTotalPrice1 = null;
      target.mNum = null;
      target.mLayoutPayTime = null;
      target.mListFashion = null;
      target.mListFashion2 = null;
    }
  }
}
