/*
 * Wires the views of a Market2Fragment layout into that fragment's fields and clears them again,
 * following the ButterKnife ViewBinder pattern. bind looks up each id in the source with
 * findRequiredView and casts the view to the field's type where needed. It then returns an
 * InnerUnbinder that holds the target. Calling unbind on that object nulls every field that bind
 * set. The two halves must stay in step: a field added to bind needs a matching null in unbind(T).
 */
package com.bralevex.edu.module.market.deprecated;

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

public class Market2Fragment$$ViewBinder<T extends Market2Fragment> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that a subclass overriding createUnbinder can
    // supply its own InnerUnbinder. If a required id is missing, findRequiredView throws and no
    // unbinder is returned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so it is stored without a cast.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the bound fragment until unbind runs, then releases it.
   */
  protected static class InnerUnbinder<T extends Market2Fragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    /**
     * This hook is overridable. unbind() calls it exactly once and then drops its own reference,
     * so subclasses can clear extra fields here.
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
