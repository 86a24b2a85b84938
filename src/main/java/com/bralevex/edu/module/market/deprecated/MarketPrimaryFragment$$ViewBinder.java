/*
 * Binds the views of MarketPrimaryFragment's layout to its view fields, then clears them again.
 * bind creates the unbinder first. It then finds each required view in source by resource id,
 * casts it to the field's type and stores it on the target. The Unbinder it returns later nulls
 * those same fields, and it can do so once per bind.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;

public class MarketPrimaryFragment$$ViewBinder<T extends MarketPrimaryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerRecommend = finder.castView((View)finder.findRequiredView(source, R.id.recycler_recommend, "field 'mRecyclerRecommend'"), R.id.recycler_recommend, "field 'mRecyclerRecommend'");
    target.mEmptyView = (View)finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mIvEmpty = finder.castView((View)finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
    target.mTvEmpty = finder.castView((View)finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
    target.mIvBg = finder.castView((View)finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'"), R.id.iv_bg, "field 'mIvBg'");
    target.mIvLogo = finder.castView((View)finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'"), R.id.iv_logo, "field 'mIvLogo'");
    target.mSchoolName = finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'mSchoolName'"), R.id.tv_name, "field 'mSchoolName'");
    target.mAnnounce = finder.castView((View)finder.findRequiredView(source, R.id.tv_announce, "field 'mAnnounce'"), R.id.tv_announce, "field 'mAnnounce'");
    target.mTvTip = finder.castView((View)finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip, "field 'mTvTip'");
    target.mPagerContainer = finder.castView((View)finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer'"), R.id.pagerContainer, "field 'mPagerContainer'");
    target.mTvCount = finder.castView((View)finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    target.mSvContent = finder.castView((View)finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'"), R.id.sv_content, "field 'mSvContent'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype, which can clear extra
   * fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MarketPrimaryFragment> implements Unbinder {
    /**
     * Holds the bound fragment until the first unbind. After that it is null, which marks the
     * bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind set. The fragment's views can then be released while the
     * fragment object itself stays alive.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mRecyclerRecommend = null;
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
