/*
 * Wires MarketActivity's view fields and click handling to its layout through the ButterKnife
 * Finder, and later undoes that wiring. bind looks up each required view by resource id in the
 * source and casts it into the matching field of the target. It attaches debounced click listeners
 * to the cart bar and the confirm button, and both forward to the target's onClick. It returns an
 * InnerUnbinder that keeps those two views, so unbind can remove their listeners and null every
 * bound field.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;

public class MarketActivity$$ViewBinder<T extends MarketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each description string only names the field or method in the error raised when the id is
    // absent or the view has the wrong type.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerRecommend = finder.castView((View) finder.findRequiredView(source, R.id.recycler_recommend, "field 'mRecyclerRecommend'"), R.id.recycler_recommend, "field 'mRecyclerRecommend'");
    target.mEmptyView = (View) finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mIvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
    target.mTvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
    // One lookup serves both the mVgTrolley field and its click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
    target.mVgTrolley = finder.castView(view, R.id.fyt_trolley, "field 'mVgTrolley'");
    ((InnerUnbinder) unbinder).trolleyView = view;
    // The debouncing listener drops rapid repeated taps and passes each accepted click to the
    // target's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    target.mTvCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    target.mTvCountIcon = finder.castView((View) finder.findRequiredView(source, R.id.tv_count_icon, "field 'mTvCountIcon'"), R.id.tv_count_icon, "field 'mTvCountIcon'");
    target.mSvContent = finder.castView((View) finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'"), R.id.sv_content, "field 'mSvContent'");
    // tv_define has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
    ((InnerUnbinder) unbinder).defineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MarketActivity> implements Unbinder {
    private T target;

    View trolleyView;

    View defineView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already nulled and fails here instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Relies on bind having filled trolleyView and defineView before this runs.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mRecyclerRecommend = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      trolleyView.setOnClickListener(null);
      target.mVgTrolley = null;
      target.mTvTotal = null;
      target.mTvCount = null;
      target.mTvCountIcon = null;
      target.mSvContent = null;
      defineView.setOnClickListener(null);
    }
  }
}
