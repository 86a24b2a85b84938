/*
 * Binds the pull-to-refresh list view into InformationFragment.mListInfo and returns an unbinder
 * that clears it; the unbinder throws if it is used a second time.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Throws when list_information is absent, so the fragment's layout must define that id.
    target.mListInfo = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_information, "field 'mListInfo'"), R.id.list_information, "field 'mListInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InformationFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the used-once flag, since it is nulled after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListInfo = null;
    }
  }
}
