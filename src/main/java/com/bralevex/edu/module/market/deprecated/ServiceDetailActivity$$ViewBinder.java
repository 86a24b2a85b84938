/*
 * Binds each of the activity's view fields to the view found by its layout id through the given
 * Finder, and returns an unbinder that later sets the same fields back to null. bind looks up
 * every id as required and casts it to the field's declared type, so a layout that lacks an id, or
 * holds a different widget type under it, fails during binding rather than leaving a null field
 * behind. createUnbinder supplies the unbinder, and InnerUnbinder keeps the target only until its
 * single unbind call clears every field that bind assigned.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.HflListView;

/**
 * The type bound on T lets the binder write the activity's package-private view fields directly,
 * without reflection.
 */
public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and wraps the same target whose fields are filled below, so it
    // clears exactly the instance that was bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds a required view by id, then casts it and stores it in the target's field;
    // the quoted description names that field in the error Butter Knife raises when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title1, "field 'mTitle1'");
    target.mTitle1 = (TextView) finder.castView(view, R.id.title1, "field 'mTitle1'");
    view = finder.findRequiredView(source, R.id.list_li, "field 'mListLi'");
    target.mListLi = (HflListView) finder.castView(view, R.id.list_li, "field 'mListLi'");
    view = finder.findRequiredView(source, R.id.revoke_apply, "field 'mRevokeApply'");
    target.mRevokeApply = (TextView) finder.castView(view, R.id.revoke_apply, "field 'mRevokeApply'");
    view = finder.findRequiredView(source, R.id.img_product, "field 'mProduct'");
    target.mProduct = (ImageView) finder.castView(view, R.id.img_product, "field 'mProduct'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = (TextView) finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.fund_reason, "field 'mRefundReason'");
    target.mRefundReason = (TextView) finder.castView(view, R.id.fund_reason, "field 'mRefundReason'");
    view = finder.findRequiredView(source, R.id.apply_time, "field 'mApplyTime'");
    target.mApplyTime = (TextView) finder.castView(view, R.id.apply_time, "field 'mApplyTime'");
    view = finder.findRequiredView(source, R.id.apply_num, "field 'mApplyNum'");
    target.mApplyNum = (TextView) finder.castView(view, R.id.apply_num, "field 'mApplyNum'");
    view = finder.findRequiredView(source, R.id.refund_price, "field 'mRefundPrice'");
    target.mRefundPrice = (TextView) finder.castView(view, R.id.refund_price, "field 'mRefundPrice'");
    view = finder.findRequiredView(source, R.id.refund_sn, "field 'mRefundSn'");
    target.mRefundSn = (TextView) finder.castView(view, R.id.refund_sn, "field 'mRefundSn'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = (TextView) finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view = finder.findRequiredView(source, R.id.refund_info, "field 'mRefundInfo'");
    target.mRefundInfo = (TextView) finder.castView(view, R.id.refund_info, "field 'mRefundInfo'");
    view = finder.findRequiredView(source, R.id.layout_input, "field 'mLayoutInput'");
    target.mLayoutInput = (LinearLayout) finder.castView(view, R.id.layout_input, "field 'mLayoutInput'");
    view = finder.findRequiredView(source, R.id.layout_express_company, "field 'mLayoutExpressCompany'");
    target.mLayoutExpressCompany = (LinearLayout) finder.castView(view, R.id.layout_express_company, "field 'mLayoutExpressCompany'");
    view = finder.findRequiredView(source, R.id.company, "field 'mCompany'");
    target.mCompany = (TextView) finder.castView(view, R.id.company, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.img_forward, "field 'mForward'");
    target.mForward = (ImageView) finder.castView(view, R.id.img_forward, "field 'mForward'");
    view = finder.findRequiredView(source, R.id.kuaidi_sn, "field 'mKuaidiSn'");
    // mKuaidiSn is the only EditText here; the activity reads its text when submitting and locks
    // it when a number already exists.
    target.mKuaidiSn = (EditText) finder.castView(view, R.id.kuaidi_sn, "field 'mKuaidiSn'");
    view = finder.findRequiredView(source, R.id.input1_name, "field 'mInput1Name'");
    target.mInput1Name = (TextView) finder.castView(view, R.id.input1_name, "field 'mInput1Name'");
    view = finder.findRequiredView(source, R.id.input2_name, "field 'mInput2Name'");
    target.mInput2Name = (TextView) finder.castView(view, R.id.input2_name, "field 'mInput2Name'");
    // The returned unbinder is the only handle that can later release these view references.
    return unbinder;
  }

  /**
   * Because this method is protected and not static, a subclass binder can override it to return
   * its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * As a static nested class it keeps no reference to the binder, only to the target it was given.
   */
  protected static class InnerUnbinder<T extends ServiceDetailActivity> implements Unbinder {
    /**
     * A non-null value means the bindings are still live; unbind sets it to null, and that null
     * doubles as the already-unbound flag.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of running the clearing step on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference afterwards makes unbinding one-shot and stops this object from
      // holding the activity.
      target = null;
    }

    /**
     * Sets to null all 21 fields that bind assigns; a field added to bind must also be cleared
     * here, or it will keep its view after unbinding.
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
