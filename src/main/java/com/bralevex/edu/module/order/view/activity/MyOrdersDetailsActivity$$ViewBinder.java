/*
 * Binds the activity's view fields and click handlers to layout ids through ButterKnife's Finder.
 * Each required view is looked up in source, cast to the field's type and assigned to the target.
 * Seven clickable views get a DebouncingOnClickListener that forwards to the target's single
 * onClick, which tells them apart by id. InnerUnbinder keeps those clickable views so that unbind
 * can detach their listeners and null every bound field, and it may do this only once.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrdersDetailsActivity$$ViewBinder<T extends MyOrdersDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    target.mTvKuaidi = finder.castView(finder.findRequiredView(source, R.id.tv_kuaidi, "field 'mTvKuaidi'"), R.id.tv_kuaidi, "field 'mTvKuaidi'");
    target.mTvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mTvPricePre = finder.castView(finder.findRequiredView(source, R.id.tv_price_pre, "field 'mTvPricePre'"), R.id.tv_price_pre, "field 'mTvPricePre'");
    target.mLytPrice = finder.findRequiredView(source, R.id.lyt_price, "field 'mLytPrice'");
    target.mLytPricePre = finder.findRequiredView(source, R.id.lyt_price_pre, "field 'mLytPricePre'");
    target.mTvOrderSn = finder.castView(finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvOrderSn'"), R.id.tv_order_sn, "field 'mTvOrderSn'");
    // The copy view is both a field and a click target, so it is looked up once and the same view
    // is cast, stored in the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvOrderSnCopy' and method 'onClick'");
    target.mTvOrderSnCopy = finder.castView(view, R.id.tv_copy, "field 'mTvOrderSnCopy'");
    unbinder.tvCopy = view;
    // The debouncing listener drops a rapid second click on any bound view, so, for example, a
    // double tap on cancel does not send two cancel requests through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPay = finder.castView(finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'"), R.id.tv_pay, "field 'mTvPay'");
    target.mTvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'"), R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'"), R.id.tv_pay_time, "field 'mTvPayTime'");
    target.mLytBot = finder.findRequiredView(source, R.id.lyt_bot, "field 'mLytBot'");
    // The action buttons have no activity field. They are kept only in the unbinder, which needs
    // them later to clear their listeners.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    unbinder.btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    unbinder.btnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refund, "method 'onClick'");
    unbinder.btnRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_size, "method 'onClick'");
    unbinder.btnSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logistics, "method 'onClick'");
    unbinder.btnLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    unbinder.btnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Separate factory so a subclass binder can supply its own unbinder that also clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrdersDetailsActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared and makes a second call fail.
     */
    private T target;

    View tvCopy;

    View btnCancel;

    View btnPay;

    View btnRefund;

    View btnSize;

    View btnLogistics;

    View btnComment;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because target is already null. The field is
     * nulled only after the clearing finishes.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field on the activity and removes the listeners from the seven clickable
     * views, so those views no longer hold a reference back to the activity through their
     * listeners.
     */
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
      target.mRecyclerView = null;
      target.mTvTotal = null;
      target.mTvKuaidi = null;
      target.mTvPrice = null;
      target.mTvPricePre = null;
      target.mLytPrice = null;
      target.mLytPricePre = null;
      target.mTvOrderSn = null;
      tvCopy.setOnClickListener(null);
      target.mTvOrderSnCopy = null;
      target.mTvPay = null;
      target.mTvCreateTime = null;
      target.mTvPayTime = null;
      target.mLytBot = null;
      btnCancel.setOnClickListener(null);
      btnPay.setOnClickListener(null);
      btnRefund.setOnClickListener(null);
      btnSize.setOnClickListener(null);
      btnLogistics.setOnClickListener(null);
      btnComment.setOnClickListener(null);
    }
  }
}
