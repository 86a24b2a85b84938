/*
 * Connects a MyFicOrderFragment to its layout: bind finds the required view with id recycler in
 * source, casts it to PullToRefreshRecyclerView and stores it in mListOrder, then returns an
 * unbinder that holds the fragment until unbind clears the field.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;

public class MyFicOrderFragment$$ViewBinder<T extends MyFicOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mListOrder = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mListOrder'"), R.id.recycler, "field 'mListOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFicOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call fails here instead of
      // touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListOrder = null;
    }
  }
}
