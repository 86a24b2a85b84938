/*
 * Connects the activity's view fields to views in its layout and clears them again. bind looks up
 * each id in source, casts the view to the field's type and stores it on the target. It then
 * returns an InnerUnbinder holding that target. Calling unbind on that object sets every bound
 * field back to null and drops its reference to the target.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

// Generated code from Butter Knife. Do not modify!
public class MarketPreActivity$$ViewBinder<T extends com.bralevex.edu.module.market.view.activity.MarketPreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so all nine ids must exist in the layout the
    // activity inflates. The quoted string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.sv_content, "field 'mSvBody'");
    target.mSvBody = finder.castView(view, R.id.sv_content, "field 'mSvBody'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so the found view is stored without a cast.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.recycler_recommend, "field 'mRecyclerRecommend'");
    target.mRecyclerRecommend = finder.castView(view, R.id.recycler_recommend, "field 'mRecyclerRecommend'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.lyt_trolley, "field 'mVgTrolley'");
    target.mVgTrolley = finder.castView(view, R.id.lyt_trolley, "field 'mVgTrolley'");
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.activity.MarketPreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once. The target is nulled after the first call, so a second call
      // throws instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSvBody = null;
      target.mTvTip = null;
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      target.mRecyclerRecommend = null;
      target.mTvCount = null;
      target.mVgTrolley = null;
    }
  }
}
