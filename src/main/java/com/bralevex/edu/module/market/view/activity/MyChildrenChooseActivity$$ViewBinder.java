/*
 * Binds MyChildrenChooseActivity's views. The required recycler view goes into mRecyclerView, and
 * four clickable views get debounced listeners that all call target.onClick. The InnerUnbinder
 * holds those four views so that unbind can null the field and remove every listener. It throws if
 * unbind is called a second time.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyChildrenChooseActivity$$ViewBinder<T extends MyChildrenChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing recycler id fails here, and "field 'mRecyclerView'" names the binding in the
    // error.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.viewLytBody = view;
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
    view = finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
    unbinder.viewLytRect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close goes to the same onClick as the other three views, and the activity tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.viewIvClose = view;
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

  protected static class InnerUnbinder<T extends MyChildrenChooseActivity> implements Unbinder {
    private T target;

    View viewLytBody;

    View viewTvAdd;

    View viewLytRect;

    View viewIvClose;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so this check turns a repeat call into an
      // IllegalStateException instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;

      // Clearing the listeners releases the closures that hold target.
      viewLytBody.setOnClickListener(null);
      viewTvAdd.setOnClickListener(null);
      viewLytRect.setOnClickListener(null);
      viewIvClose.setOnClickListener(null);
    }
  }
}
