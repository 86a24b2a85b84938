/*
 * Connects each view field of a ServiceDetailActivity to the view with the matching layout id, and
 * can later clear those fields again. bind looks up every id in source through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it. It then returns an
 * InnerUnbinder that holds the target. Calling unbind on that object nulls the same fields and
 * forgets the target, so it works only once. The two field lists must stay in step: a field added
 * to only one of them is either never set or never cleared.
 */
package com.bralevex.edu.module.market.service;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.HflListView;

/**
 * The type parameter lets a subclass of the activity reuse this binding for the fields it
 * inherits.
 */
public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws, naming the field, when the id is missing from the layout in source.
   * castView throws when the found view is not of the field's type. So a layout change that drops
   * or retypes one of these ids fails at bind time instead of leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only after every field is set; if a
    // lookup throws, it is discarded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title1, "field 'mTitle1'");
    target.mTitle1 = finder.castView(view, R.id.title1, "field 'mTitle1'");
    view = finder.findRequiredView(source, R.id.list_li, "field 'mListLi'");
    target.mListLi = finder.castView(view, R.id.list_li, "field 'mListLi'");
    view = finder.findRequiredView(source, R.id.revoke_apply, "field 'mRevokeApply'");
    target.mRevokeApply = finder.castView(view, R.id.revoke_apply, "field 'mRevokeApply'");
    view = finder.findRequiredView(source, R.id.img_product, "field 'mProduct'");
    target.mProduct = finder.castView(view, R.id.img_product, "field 'mProduct'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.fund_reason, "field 'mRefundReason'");
    target.mRefundReason = finder.castView(view, R.id.fund_reason, "field 'mRefundReason'");
    view = finder.findRequiredView(source, R.id.apply_time, "field 'mApplyTime'");
    target.mApplyTime = finder.castView(view, R.id.apply_time, "field 'mApplyTime'");
    view = finder.findRequiredView(source, R.id.apply_num, "field 'mApplyNum'");
    target.mApplyNum = finder.castView(view, R.id.apply_num, "field 'mApplyNum'");
    view = finder.findRequiredView(source, R.id.refund_price, "field 'mRefundPrice'");
    target.mRefundPrice = finder.castView(view, R.id.refund_price, "field 'mRefundPrice'");
    view = finder.findRequiredView(source, R.id.refund_sn, "field 'mRefundSn'");
    target.mRefundSn = finder.castView(view, R.id.refund_sn, "field 'mRefundSn'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view = finder.findRequiredView(source, R.id.refund_info, "field 'mRefundInfo'");
    target.mRefundInfo = finder.castView(view, R.id.refund_info, "field 'mRefundInfo'");
    view = finder.findRequiredView(source, R.id.layout_input, "field 'mLayoutInput'");
    target.mLayoutInput = finder.castView(view, R.id.layout_input, "field 'mLayoutInput'");
    view = finder.findRequiredView(source, R.id.layout_express_company, "field 'mLayoutExpressCompany'");
    target.mLayoutExpressCompany = finder.castView(view, R.id.layout_express_company, "field 'mLayoutExpressCompany'");
    view = finder.findRequiredView(source, R.id.company, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.company, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.img_forward, "field 'mForward'");
    target.mForward = finder.castView(view, R.id.img_forward, "field 'mForward'");
    view = finder.findRequiredView(source, R.id.kuaidi_sn, "field 'mKuaidiSn'");
    target.mKuaidiSn = finder.castView(view, R.id.kuaidi_sn, "field 'mKuaidiSn'");
    view = finder.findRequiredView(source, R.id.input1_name, "field 'mInput1Name'");
    target.mInput1Name = finder.castView(view, R.id.input1_name, "field 'mInput1Name'");
    view = finder.findRequiredView(source, R.id.input2_name, "field 'mInput2Name'");
    target.mInput2Name = finder.castView(view, R.id.input2_name, "field 'mInput2Name'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ServiceDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final, the single-use check and the clearing of target cannot be skipped. A second
     * call finds target null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set, so the activity no longer holds those views. An override
     * in a subclass should call this too.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mTitle1 = null;
      target.mListLi = null;
      target.mRevokeApply = null;
      target.mProduct = null;
      target.mName = null;
      target.mSize = null;
      target.mRefundReason = null;
      target.mApplyTime = null;
      target.mApplyNum = null;
      target.mRefundPrice = null;
      target.mRefundSn = null;
      target.mBtnSave = null;
      target.mRefundInfo = null;
      target.mLayoutInput = null;
      target.mLayoutExpressCompany = null;
      target.mCompany = null;
      target.mForward = null;
      target.mKuaidiSn = null;
      target.mInput1Name = null;
      target.mInput2Name = null;
    }
  }
}
