/*
 * Connects the refund-exchange layout to RefundHuanhuoActivity: bind looks up each view by
 * resource id in source through the Finder, casts it and stores it in the matching field of
 * target, and sends clicks on four views to target.onClick. The views that get listeners are also
 * kept in an InnerUnbinder, which bind returns. Calling unbind on that object clears the fields
 * and removes the listeners. It works once only.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RefundHuanhuoActivity$$ViewBinder<T extends com.bralevex.edu.module.market.deprecated.RefundHuanhuoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every one of these views must exist in the inflated layout.
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvSize = finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
    target.mTvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mIvProduct = finder.castView(finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'"), R.id.iv_product, "field 'mIvProduct'");
    // tv_reason is both a field and a click source, so it is looked up once and the same View is
    // cast, stored for unbinding and given a listener.
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason' and method 'onClick'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    unbinder.tvReason = view;
    // Each DebouncingOnClickListener filters rapid repeated clicks before calling doClick. All
    // four listeners pass the clicked view to the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRefundSize = finder.castView(finder.findRequiredView(source, R.id.tv_refund_size, "field 'mTvRefundSize'"), R.id.tv_refund_size, "field 'mTvRefundSize'");
    target.mTvReasonDetail = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'mTvReasonDetail'"), R.id.tv_remark, "field 'mTvReasonDetail'");
    target.mTvName_ = finder.castView(finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvName_'"), R.id.tv_address_name, "field 'mTvName_'");
    target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_address_phone, "field 'mTvPhone'"), R.id.tv_address_phone, "field 'mTvPhone'");
    target.mTvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address_text, "field 'mTvAddress'"), R.id.tv_address_text, "field 'mTvAddress'");
    // btn_submit, lyt_address and lyt_size are only click sources, so they get no field on the
    // target and are kept only in the unbinder.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    unbinder.btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_address, "method 'onClick'");
    unbinder.lytAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_size, "method 'onClick'");
    unbinder.lytSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * bind always gets its holder through this method, so the views recorded for unbinding belong to
   * the object it returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target and the four clickable views. unbind needs the views, because it
   * detaches their listeners after the fields on target are gone.
   */
  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.deprecated.RefundHuanhuoActivity> implements Unbinder {
    private T target;

    View tvReason;

    View btnSubmit;

    View lytAddress;

    View lytSize;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaching the listeners matters because each anonymous listener captures target. Left
     * attached, they would keep the activity reachable from its views.
     */
    protected void unbind(T target) {
      target.mTvName = null;
      target.mTvSize = null;
      target.mTvPrice = null;
      target.mIvProduct = null;
      tvReason.setOnClickListener(null);
      target.mTvReason = null;
      target.mTvRefundSize = null;
      target.mTvReasonDetail = null;
      target.mTvName_ = null;
      target.mTvPhone = null;
      target.mTvAddress = null;
      btnSubmit.setOnClickListener(null);
      lytAddress.setOnClickListener(null);
      lytSize.setOnClickListener(null);
    }
  }
}
