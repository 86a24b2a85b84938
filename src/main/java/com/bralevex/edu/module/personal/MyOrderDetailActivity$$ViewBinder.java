/*
 * Connects each view field of MyOrderDetailActivity to its view in the layout and later clears
 * those fields again. bind looks up every id inside source through finder, casts the view to the
 * field's type and stores it on target, then returns an InnerUnbinder that holds the same target.
 * Calling unbind on that object nulls all twenty-two fields and drops its reference, so a second
 * call throws. The lookups and the clearing lines mirror the @BindView fields of the activity, so
 * a view added or removed there needs a matching change in both places here.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrderDetailActivity$$ViewBinder<T extends com.bralevex.edu.module.personal.MyOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a lookup throws, no unbinder is returned, but
    // fields assigned before the failure stay set on target.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure. castView then checks that the view fits the field's declared type.
    view = finder.findRequiredView(source, R.id.school_name, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.school_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName1'");
    target.mName1 = finder.castView(view, R.id.name, "field 'mName1'");
    view = finder.findRequiredView(source, R.id.grade, "field 'mGrade'");
    target.mGrade = finder.castView(view, R.id.grade, "field 'mGrade'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.class_name, "field 'mClassName'");
    target.mClassName = finder.castView(view, R.id.class_name, "field 'mClassName'");
    view = finder.findRequiredView(source, R.id.address_name, "field 'mAddressName'");
    target.mAddressName = finder.castView(view, R.id.address_name, "field 'mAddressName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSn'");
    target.mOrderSn = finder.castView(view, R.id.order_sn, "field 'mOrderSn'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'");
    target.mPayPrice = finder.castView(view, R.id.pay_price, "field 'mPayPrice'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.create_time, "field 'mCreateTime'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'mPayTime'");
    target.mPayTime = finder.castView(view, R.id.pay_time, "field 'mPayTime'");
    view = finder.findRequiredView(source, R.id.express_fee, "field 'mExpressFee'");
    target.mExpressFee = finder.castView(view, R.id.express_fee, "field 'mExpressFee'");
    view = finder.findRequiredView(source, R.id.express_fee_1, "field 'mExpressFee1'");
    target.mExpressFee1 = finder.castView(view, R.id.express_fee_1, "field 'mExpressFee1'");
    // The names cross over here: total_price2 goes to mTotalPrice, and total_price goes to
    // mTotalPrice1.
    view = finder.findRequiredView(source, R.id.total_price2, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price2, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice1'");
    target.mTotalPrice1 = finder.castView(view, R.id.total_price, "field 'mTotalPrice1'");
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.layout_pay_time, "field 'mLayoutPayTime'");
    target.mLayoutPayTime = finder.castView(view, R.id.layout_pay_time, "field 'mLayoutPayTime'");
    view = finder.findRequiredView(source, R.id.list_fashion, "field 'mListFashion'");
    target.mListFashion = finder.castView(view, R.id.list_fashion, "field 'mListFashion'");
    view = finder.findRequiredView(source, R.id.list_fashion_2, "field 'mListFashion2'");
    target.mListFashion2 = finder.castView(view, R.id.list_fashion_2, "field 'mListFashion2'");
    return innerUnbinder;
  }

  /**
   * Because this factory is protected, a subclass can return its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind, and then only has the job of nulling its view fields.
   */
  protected static class InnerUnbinder<T extends com.bralevex.edu.module.personal.MyOrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes a repeated call fail instead
      // of clearing fields twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Clears the same twenty-two fields that bind assigns. This is kept separate from the final
     * unbind() so a subclass can add to it.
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
