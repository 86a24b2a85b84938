/*
 * Looks up each required view of MarketPrePrimaryActivity's layout by id, casts it and stores it
 * in the matching activity field. It also attaches debounced click listeners to the trolley
 * container and to tv_define, and both route to the activity's onClick. The returned InnerUnbinder
 * keeps those two views so unbind can detach their listeners and clear the fields. It can be used
 * only once.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.NoScrollEmptyRecyclerView;

public class MarketPrePrimaryActivity$$ViewBinder<T extends MarketPrePrimaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that the views given click listeners can be recorded on it
    // while binding goes on; a subclass can override createUnbinder to return its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field when the id is missing from
    // source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.sv_content, "field 'mSvBody'");
    target.mSvBody = finder.castView(view, R.id.sv_content, "field 'mSvBody'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_recommend, "field 'mRecyclerRecommend'");
    target.mRecyclerRecommend = finder.castView(view, R.id.recycler_recommend, "field 'mRecyclerRecommend'");
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    // The empty view is kept as a plain View, so no cast is needed.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // One lookup serves both the mVgTrolley field and the click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
    target.mVgTrolley = finder.castView(view, R.id.fyt_trolley, "field 'mVgTrolley'");
    // Kept on the unbinder because unbind must reach this view to detach its listener.
    unbinder.trolleyView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_count_icon, "field 'mTvCountIcon'");
    target.mTvCountIcon = finder.castView(view, R.id.tv_count_icon, "field 'mTvCountIcon'");
    // tv_define gets a click handler only; the activity holds no field for it.
    view = finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
    unbinder.defineView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketPrePrimaryActivity> implements Unbinder {
    private T target;

    View trolleyView;

    View defineView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds target null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mSvBody = null;
      target.mRecyclerView = null;
      target.mRecyclerRecommend = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      // Listeners are removed through the saved views rather than the activity fields, since
      // tv_define has no field.
      trolleyView.setOnClickListener(null);
      target.mVgTrolley = null;
      target.mTvTotal = null;
      target.mTvCount = null;
      target.mTvCountIcon = null;
      defineView.setOnClickListener(null);
    }
  }
}
