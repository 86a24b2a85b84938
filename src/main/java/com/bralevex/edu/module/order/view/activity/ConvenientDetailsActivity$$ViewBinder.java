/*
 * Binds the quick-order detail screen's views into the activity's fields, and later clears them.
 * bind looks up each id in source through finder, requires the view to exist, casts it to the
 * field's type and stores it on target. It returns an InnerUnbinder that holds the target, and
 * that unbinder later nulls every field it set. Unbinding is one-shot: a second unbind call
 * throws.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

/**
 * Each lookup pairs an id with a "field '...'" text, which finder puts into the error when that
 * view is absent or has the wrong type.
 */
public class ConvenientDetailsActivity$$ViewBinder<T extends ConvenientDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder gets
    // its own unbinder no matter which views bind.
    ConvenientDetailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if R.id.order_status is missing from source; castView then checks
    // that the view fits the TextView field and reports the same id and description if it does
    // not.
    target.mTvOrderStatus = finder.castView(finder.findRequiredView(source, R.id.order_status, "field 'mTvOrderStatus'"), R.id.order_status, "field 'mTvOrderStatus'");
    target.mIvOrderStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'mIvOrderStatus'"), R.id.iv_status, "field 'mIvOrderStatus'");
    target.mTvStatusTitle = finder.castView(finder.findRequiredView(source, R.id.tv_status_title, "field 'mTvStatusTitle'"), R.id.tv_status_title, "field 'mTvStatusTitle'");
    target.mTvStatusContent = finder.castView(finder.findRequiredView(source, R.id.tv_status_content, "field 'mTvStatusContent'"), R.id.tv_status_content, "field 'mTvStatusContent'");
    target.mTvSchool = finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'"), R.id.tv_school, "field 'mTvSchool'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvGrade = finder.castView(finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'"), R.id.tv_grade, "field 'mTvGrade'");
    target.mTvClazz = finder.castView(finder.findRequiredView(source, R.id.tv_clazz, "field 'mTvClazz'"), R.id.tv_clazz, "field 'mTvClazz'");
    target.mTvTel = finder.castView(finder.findRequiredView(source, R.id.tv_telephone, "field 'mTvTel'"), R.id.tv_telephone, "field 'mTvTel'");
    target.mTvSn = finder.castView(finder.findRequiredView(source, R.id.tv_sn, "field 'mTvSn'"), R.id.tv_sn, "field 'mTvSn'");
    target.mTvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'"), R.id.tv_type, "field 'mTvType'");
    target.mTvAmountTitle = finder.castView(finder.findRequiredView(source, R.id.tv_amount_title, "field 'mTvAmountTitle'"), R.id.tv_amount_title, "field 'mTvAmountTitle'");
    target.mTvAmount = finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'"), R.id.tv_amount, "field 'mTvAmount'");
    target.mTvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mTvWay = finder.castView(finder.findRequiredView(source, R.id.tv_way, "field 'mTvWay'"), R.id.tv_way, "field 'mTvWay'");
    target.mTvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'");
    target.mTvRefund = finder.castView(finder.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund'"), R.id.tv_refund, "field 'mTvRefund'");
    target.mTvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'"), R.id.tv_remark, "field 'mTvRemark'");
    // mLytRemark is a plain View field, so it is stored without a castView step.
    target.mLytRemark = finder.findRequiredView(source, R.id.lyt_remark, "field 'mLytRemark'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return an InnerUnbinder subclass that also clears fields
   * of its own.
   */
  protected ConvenientDetailsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ConvenientDetailsActivity$$ViewBinder.InnerUnbinder(target);
  }

  /**
   * Holds the bound activity until unbind, so the field-clearing step can reach it after bind has
   * returned.
   */
  protected static class InnerUnbinder<T extends ConvenientDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails fast instead of touching
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing both arms the guard above and stops the unbinder
      // from keeping the activity alive.
      target = null;
    }

    /**
     * Nulls exactly the nineteen fields that bind filled, in the same order, so the activity holds
     * no view references once unbound.
     */
    protected void unbind(T target) {
      target.mTvOrderStatus = null;
      target.mIvOrderStatus = null;
      target.mTvStatusTitle = null;
      target.mTvStatusContent = null;
      target.mTvSchool = null;
      target.mTvName = null;
      target.mTvGrade = null;
      target.mTvClazz = null;
      target.mTvTel = null;
      target.mTvSn = null;
      target.mTvType = null;
      target.mTvAmountTitle = null;
      target.mTvAmount = null;
      target.mTvStatus = null;
      target.mTvWay = null;
      target.mTvDate = null;
      target.mTvRefund = null;
      target.mTvRemark = null;
      target.mLytRemark = null;
    }
  }
}
