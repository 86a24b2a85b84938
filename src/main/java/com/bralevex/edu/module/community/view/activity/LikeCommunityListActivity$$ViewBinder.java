/*
 * Attaches LikeCommunityListActivity's mListCommunity field to the list_community view found in
 * the given source, then returns an unbinder that clears that field. The lookup is required and
 * the view is cast to PullToRefreshListView.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class LikeCommunityListActivity$$ViewBinder<T extends LikeCommunityListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing list_community view fails the bind with a message naming mListCommunity.
    target.mListCommunity = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'"), R.id.list_community, "field 'mListCommunity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LikeCommunityListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works once. After clearing, target is null and any further unbind call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListCommunity = null;
    }
  }
}
