/*
 * Looks up twelve views in the fragment's layout by resource id and stores each one in the
 * matching MarketFragment field, then returns an unbinder that sets those same twelve fields back
 * to null. The fields are usable only between bind and unbind. The unbinder keeps the target until
 * it is cleared, so unbind works once per bind and a second call throws.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;

public class MarketFragment$$ViewBinder<T extends MarketFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and captures the target, so the returned object
    // can later clear exactly this fragment's fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source layout, and the quoted field
    // name goes into that failure message.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    // castView converts the found view to the field's declared type, so a layout view of a
    // different class fails here rather than at first use.
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so no cast step is needed.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.tv_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.tv_announce, "field 'mAnnounce'");
    target.mAnnounce = finder.castView(view, R.id.tv_announce, "field 'mAnnounce'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer'");
    target.mPagerContainer = finder.castView(view, R.id.pagerContainer, "field 'mPagerContainer'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'");
    target.mSvContent = finder.castView(view, R.id.sv_content, "field 'mSvContent'");
    return unbinder;
  }

  /**
   * Protected hook that lets a subclass binder return its own unbinder type while reusing the bind
   * logic above.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MarketFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call is caught here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same twelve fields that bind assigned, so the fragment no longer holds its view
     * references.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      target.mIvBg = null;
      target.mIvLogo = null;
      target.mSchoolName = null;
      target.mAnnounce = null;
      target.mTvTip = null;
      target.mPagerContainer = null;
      target.mTvCount = null;
      target.mSvContent = null;
    }
  }
}
