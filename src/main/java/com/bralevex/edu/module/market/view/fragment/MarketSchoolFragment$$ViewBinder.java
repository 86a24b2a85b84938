/*
 * Connects the fragment's layout views to its fields and click handler, and later undoes that
 * link. bind looks up each required view by id in source through the Finder and casts it into the
 * matching field on target. It attaches debounced click listeners to the school image and the
 * login text, and both forward to target.onClick. Those two views are kept on the InnerUnbinder so
 * that unbind can detach their listeners. unbind then nulls every bound field and may run only
 * once.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.FlingRecyclerView;

public class MarketSchoolFragment$$ViewBinder<T extends MarketSchoolFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method that depend on this view.
    view = finder.findRequiredView(source, R.id.iv_school, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = finder.castView(view, R.id.iv_school, "field 'mIvTop'");
    // The view is kept here so unbind can remove its listener, since the field alone would not
    // give access to the listener.
    unbinder.ivSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'mTvTopTitle'");
    target.mTvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'mTvTopTitle'");
    view = finder.findRequiredView(source, R.id.tv_top_title_en, "field 'mTvTopTitleEn'");
    target.mTvTopTitleEn = finder.castView(view, R.id.tv_top_title_en, "field 'mTvTopTitleEn'");
    view = finder.findRequiredView(source, R.id.tv_top_desc, "field 'mTvTopDesc'");
    target.mTvTopDesc = finder.castView(view, R.id.tv_top_desc, "field 'mTvTopDesc'");
    view = finder.findRequiredView(source, R.id.tv_creation_desc, "field 'mTvCreationDesc'");
    target.mTvCreationDesc = finder.castView(view, R.id.tv_creation_desc, "field 'mTvCreationDesc'");
    view = finder.findRequiredView(source, R.id.recycler_top, "field 'mRecyclerViewTop'");
    target.mRecyclerViewTop = finder.castView(view, R.id.recycler_top, "field 'mRecyclerViewTop'");
    view = finder.findRequiredView(source, R.id.recycler_creation, "field 'mRecyclerCreation'");
    target.mRecyclerCreation = finder.castView(view, R.id.recycler_creation, "field 'mRecyclerCreation'");
    // tv_login has no field on the fragment and is looked up only to attach the click listener, so
    // tvLoginView is the only reference to it.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    unbinder.tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MarketSchoolFragment> implements Unbinder {
    private T target;

    View ivSchoolView;

    View tvLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings are already cleared, so a second unbind call throws
      // instead of running the clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored view references, because the login view has no
     * target field to reach it through.
     */
    protected void unbind(T target) {
      ivSchoolView.setOnClickListener(null);
      target.mIvTop = null;
      target.mTvTopTitle = null;
      target.mTvTopTitleEn = null;
      target.mTvTopDesc = null;
      target.mTvCreationDesc = null;
      target.mRecyclerViewTop = null;
      target.mRecyclerCreation = null;
      tvLoginView.setOnClickListener(null);
    }
  }
}
