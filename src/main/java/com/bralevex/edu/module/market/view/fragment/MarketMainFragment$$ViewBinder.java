/*
 * Binds the market fragment's view fields to the views found by id in the given source, and gives
 * the children row a debounced click handler that calls the fragment's onClick. bind looks up each
 * view through the Finder and casts it when the field has a narrower type than View. It then
 * returns an InnerUnbinder that keeps the target and the clicked view. Calling unbind on that
 * object nulls each bound field and detaches the click listener. A second unbind call throws,
 * because the target is cleared after the first.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;

public class MarketMainFragment$$ViewBinder<T extends com.bralevex.edu.module.market.view.fragment.MarketMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that the clickable view can be stored on it and its listener
    // removed later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a description of the field, which ButterKnife uses in its error message
    // when a required id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.tv_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.tv_announce, "field 'mAnnounce'");
    target.mAnnounce = finder.castView(view, R.id.tv_announce, "field 'mAnnounce'");
    // These three fields are declared as plain View, so the found view is assigned directly
    // without a cast step.
    target.mLytRetail = finder.findRequiredView(source, R.id.lyt_retail, "field 'mLytRetail'");
    target.mLytConvenient = finder.findRequiredView(source, R.id.lyt_convenient, "field 'mLytConvenient'");
    target.mLytEmpty = finder.findRequiredView(source, R.id.lyt_empty, "field 'mLytEmpty'");
    view = finder.findRequiredView(source, R.id.tv_tip_name, "field 'mTvTipName'");
    target.mTvTipName = finder.castView(view, R.id.tv_tip_name, "field 'mTvTipName'");
    view = finder.findRequiredView(source, R.id.tv_tip_class, "field 'mTvTipClass'");
    target.mTvTipClass = finder.castView(view, R.id.tv_tip_class, "field 'mTvTipClass'");
    view = finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer'");
    target.mPagerContainer = finder.castView(view, R.id.pagerContainer, "field 'mPagerContainer'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'");
    target.mSvContent = finder.castView(view, R.id.sv_content, "field 'mSvContent'");
    // This view is bound only for its click handler, so the description names the method rather
    // than a field.
    view = finder.findRequiredView(source, R.id.lyt_children, "method 'onClick'");
    unbinder.lytChildren = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, then forwards the view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what unbinding needs: the target, which is nulled once unbinding is done, and the one
   * view that carries a listener.
   */
  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.fragment.MarketMainFragment> implements Unbinder {
    private T target;

    View lytChildren;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call fails here instead of touching
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvBg = null;
      target.mIvLogo = null;
      target.mSchoolName = null;
      target.mAnnounce = null;
      target.mLytRetail = null;
      target.mLytConvenient = null;
      target.mLytEmpty = null;
      target.mTvTipName = null;
      target.mTvTipClass = null;
      target.mPagerContainer = null;
      target.mSvContent = null;

      // Clearing the listener drops the anonymous listener that captured the target fragment, so
      // the view no longer points back to it.
      lytChildren.setOnClickListener(null);
      lytChildren = null;
    }
  }
}
