/*
 * Attaches the views and click handlers declared on ChosenRecommendFragment to a fragment instance
 * and returns an object that later undoes them. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. The two "more" views get
 * debounced listeners that forward to target.onClick. The returned InnerUnbinder keeps the target
 * and those two views, so unbind can null the fields and detach the listeners, and it can only be
 * used once.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.FlingRecyclerView;

public class ChosenRecommendFragment$$ViewBinder<T extends ChosenRecommendFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // source, so every id bound here must exist in the inflated layout.
    target.mSvBody = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_body, "field 'mSvBody'"), R.id.sv_body, "field 'mSvBody'");
    target.mPagerContainer_active = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.pagerContainer_active, "field 'mPagerContainer_active'"), R.id.pagerContainer_active, "field 'mPagerContainer_active'");
    target.mPagerContainer_favorable = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer_favorable'"), R.id.pagerContainer, "field 'mPagerContainer_favorable'");
    target.mTvFavorable = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_favorable_tip, "field 'mTvFavorable'"), R.id.tv_favorable_tip, "field 'mTvFavorable'");
    target.mTvTopic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_tip, "field 'mTvTopic'"), R.id.tv_topic_tip, "field 'mTvTopic'");
    target.mRecyclerTopic = (FlingRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_topic, "field 'mRecyclerTopic'"), R.id.recycler_topic, "field 'mRecyclerTopic'");
    target.mRecyclerHot = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_hot, "field 'mRecyclerHot'"), R.id.rv_hot, "field 'mRecyclerHot'");
    // The two clickable views are stored on the unbinder rather than the target because only
    // unbind needs them, to remove their listeners.
    unbinder.tvChosenMore = (View) finder.findRequiredView(source, R.id.tv_chosen_more, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches target.onClick once.
    unbinder.tvChosenMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.tvTopicMore = (View) finder.findRequiredView(source, R.id.tv_topic_more, "method 'onClick'");
    unbinder.tvTopicMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept protected and separate so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChosenRecommendFragment> implements Unbinder {
    private T target;

    View tvChosenMore;

    View tvTopicMore;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching a
      // released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSvBody = null;
      target.mPagerContainer_active = null;
      target.mPagerContainer_favorable = null;
      target.mTvFavorable = null;
      target.mTvTopic = null;
      target.mRecyclerTopic = null;
      target.mRecyclerHot = null;
      tvChosenMore.setOnClickListener(null);
      tvTopicMore.setOnClickListener(null);
    }
  }
}
