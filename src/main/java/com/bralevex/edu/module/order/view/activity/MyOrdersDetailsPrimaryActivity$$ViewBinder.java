/*
 * Binds the order-detail screen's views to the activity's fields and sends clicks from six buttons
 * to its one onClick handler. bind looks up each view by id in the source. A missing required view
 * fails with the quoted field or method description. The button views are kept on an InnerUnbinder
 * so they can be detached later. unbind runs at most once: it nulls the activity's view fields,
 * clears the six click listeners, then drops its target, so a second call throws
 * IllegalStateException.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrdersDetailsPrimaryActivity$$ViewBinder<T extends MyOrdersDetailsPrimaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the button views found below can be stored on it; a
    // subclass can override createUnbinder to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field when the id is absent from the layout.
    // The two layout containers stay plain View; every other field goes through castView to reach
    // its declared type.
    target.mLytStatus = finder.findRequiredView(source, R.id.lyt_status, "field 'mLytStatus'");
    target.mTvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mIvStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'"), R.id.iv_status, "field 'mIvStatus'");
    target.mTvSchool = finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'"), R.id.tv_school, "field 'mTvSchool'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvSex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'"), R.id.tv_sex, "field 'mTvSex'");
    target.mTvGrade = finder.castView(finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'"), R.id.tv_grade, "field 'mTvGrade'");
    target.mTvClass = finder.castView(finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'"), R.id.tv_class, "field 'mTvClass'");
    target.mTvName_ = finder.castView(finder.findRequiredView(source, R.id.tv_name_, "field 'mTvName_'"), R.id.tv_name_, "field 'mTvName_'");
    target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
    target.mTvFlag = finder.castView(finder.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag'"), R.id.tv_flag, "field 'mTvFlag'");
    target.mTvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
    target.mLytBot = finder.findRequiredView(source, R.id.lyt_bot, "field 'mLytBot'");
    // Each button gets a DebouncingOnClickListener, which drops taps that arrive while another
    // click is pending. All six forward to the same target.onClick, which tells them apart by view
    // id.
    unbinder.btnCancel = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    unbinder.btnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.btnPay = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    unbinder.btnPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.btnRefund = finder.findRequiredView(source, R.id.btn_refund, "method 'onClick'");
    unbinder.btnRefund.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.btnSize = finder.findRequiredView(source, R.id.btn_size, "method 'onClick'");
    unbinder.btnSize.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.btnLogistics = finder.findRequiredView(source, R.id.btn_logistics, "method 'onClick'");
    unbinder.btnLogistics.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.btnComment = finder.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    unbinder.btnComment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind, and keeps the button views so their listeners can be
   * cleared without searching the layout again.
   */
  protected static class InnerUnbinder<T extends MyOrdersDetailsPrimaryActivity> implements Unbinder {
    private T target;

    View btnCancel;

    View btnPay;

    View btnRefund;

    View btnSize;

    View btnLogistics;

    View btnComment;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so the fields and listeners are never cleared
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the protected unbind hook, so an override of unbind(T) still receives
      // the target.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mLytStatus = null;
      target.mTvStatus = null;
      target.mIvStatus = null;
      target.mTvSchool = null;
      target.mTvName = null;
      target.mTvSex = null;
      target.mTvGrade = null;
      target.mTvClass = null;
      target.mTvName_ = null;
      target.mTvPhone = null;
      target.mTvFlag = null;
      target.mTvAddress = null;
      target.mLytBot = null;

      // Setting the listeners to null releases the anonymous listeners, each of which holds the
      // target activity.
      btnCancel.setOnClickListener(null);
      btnPay.setOnClickListener(null);
      btnRefund.setOnClickListener(null);
      btnSize.setOnClickListener(null);
      btnLogistics.setOnClickListener(null);
      btnComment.setOnClickListener(null);
    }
  }
}
