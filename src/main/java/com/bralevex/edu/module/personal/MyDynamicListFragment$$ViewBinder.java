/*
 * Looks up the required list view in the given source and stores it in the fragment's
 * mListCommunity field, then returns an unbinder that later clears that field. bind creates the
 * unbinder first through the overridable createUnbinder, so subclasses can supply their own, and
 * then assigns the view.
 */
package com.bralevex.edu.module.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MyDynamicListFragment$$ViewBinder<T extends MyDynamicListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'");
    target.mListCommunity = (PullToRefreshListView) finder.castView(view, R.id.list_community, "field 'mListCommunity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyDynamicListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is nulled after the first unbind, so a second call fails here instead
      // of silently clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListCommunity = null;
    }
  }
}
