/*
 * Binds the refund result screen's views and click handlers onto a RefundResultActivity. bind
 * looks up each required view by resource id, casts it to the field's type and stores it in the
 * activity, and wires three views to the activity's onClick. The returned InnerUnbinder keeps
 * those three views so that unbind can null the activity's fields and detach their listeners, and
 * it may be called only once.
 */
package com.bralevex.edu.module.market.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RefundResultActivity$$ViewBinder<T extends RefundResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so every
    // view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView_'");
    target.mRecyclerView_ = finder.castView(view, R.id.recycler, "field 'mRecyclerView_'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'");
    target.mIvProduct = finder.castView(view, R.id.iv_product, "field 'mIvProduct'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.lyt_logistics, "field 'mLytLogistics'");
    // mLytLogistics and mLytBot are declared as plain View, so the found view is stored without a
    // cast.
    target.mLytLogistics = view;
    view = finder.findRequiredView(source, R.id.et_logistics, "field 'mEtLogistics'");
    target.mEtLogistics = finder.castView(view, R.id.et_logistics, "field 'mEtLogistics'");
    view = finder.findRequiredView(source, R.id.et_logistics_company, "field 'mEtLogisticsCompany' and method 'onClick'");
    target.mEtLogisticsCompany = finder.castView(view, R.id.et_logistics_company, "field 'mEtLogisticsCompany'");
    // Kept in the unbinder so its click listener can be removed on unbind. Views that get no
    // listener are not kept.
    unbinder.etLogisticsCompanyView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_bot, "field 'mLytBot'");
    target.mLytBot = view;
    // The logistics icon and the submit button have no field on the activity, so only their click
    // listener is bound.
    view = finder.findRequiredView(source, R.id.iv_logistics, "method 'onClick'");
    unbinder.ivLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    unbinder.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Builds the holder that bind returns. A subclass can override it to supply its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RefundResultActivity> implements Unbinder {
    private T target;

    View etLogisticsCompanyView;

    View ivLogisticsView;

    View tvSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first call, a second unbind fails here and never
      // touches a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView_ = null;
      target.mTvName = null;
      target.mTvSize = null;
      target.mTvPrice = null;
      target.mIvProduct = null;
      target.mTvStatus = null;
      target.mLytLogistics = null;
      target.mEtLogistics = null;
      target.mEtLogisticsCompany = null;
      target.mLytBot = null;

      // Removing the listeners drops the anonymous listeners' hold on the activity, which they
      // keep through the captured target.
      etLogisticsCompanyView.setOnClickListener(null);
      ivLogisticsView.setOnClickListener(null);
      tvSubmitView.setOnClickListener(null);
    }
  }
}
