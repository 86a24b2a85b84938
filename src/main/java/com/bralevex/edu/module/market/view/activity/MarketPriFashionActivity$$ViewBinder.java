/*
 * Binds a MarketPriFashionActivity to its layout. bind looks up five required views, casts each
 * one to the type of its target field, and gives three more views debounced click listeners that
 * all call target.onClick. The returned InnerUnbinder keeps those three clickable views so that
 * unbind can later null the fields and remove the listeners. A second unbind call throws
 * IllegalStateException.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MarketPriFashionActivity$$ViewBinder<T extends MarketPriFashionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this id, and the description string
    // names the field in that error. castView then converts the view to the field's declared type.
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.w_tv_name, "field 'mTvName'"), R.id.w_tv_name, "field 'mTvName'");
    target.mTvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mTvFlag = finder.castView(finder.findRequiredView(source, R.id.lyt_flag_xg, "field 'mTvFlag'"), R.id.lyt_flag_xg, "field 'mTvFlag'");
    target.mIvPro = finder.castView(finder.findRequiredView(source, R.id.iv_product, "field 'mIvPro'"), R.id.iv_product, "field 'mIvPro'");
    target.mRecyclerViewSub = finder.castView(finder.findRequiredView(source, R.id.recycler_sub, "field 'mRecyclerViewSub'"), R.id.recycler_sub, "field 'mRecyclerViewSub'");
    // The view local is reused for each clickable view. The unbinder field is what keeps the
    // reference for later cleanup.
    view = finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.viewLytBody = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on tv_add reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
    unbinder.viewLytRect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    unbinder.viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketPriFashionActivity> implements Unbinder {
    private T target;

    View viewLytBody;

    View viewLytRect;

    View viewTvAdd;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbind(target) so that a second call fails the check above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTvName = null;
      target.mTvPrice = null;
      target.mTvFlag = null;
      target.mIvPro = null;
      target.mRecyclerViewSub = null;

      // Removing the listeners drops the anonymous classes that capture target, so these views no
      // longer reach the activity through them.
      viewLytBody.setOnClickListener(null);
      viewLytRect.setOnClickListener(null);
      viewTvAdd.setOnClickListener(null);
    }
  }
}
