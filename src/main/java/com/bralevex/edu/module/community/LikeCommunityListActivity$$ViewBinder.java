/*
 * Binds the community list view of LikeCommunityListActivity and later clears it. bind looks up
 * the required list_community view in the given source, casts it into mListCommunity and returns
 * an unbinder that holds the activity. Calling unbind on that unbinder nulls the field, and a
 * second call throws because the held target was already set to null.
 */
package com.bralevex.edu.module.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class LikeCommunityListActivity$$ViewBinder<T extends LikeCommunityListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'");
    target.mListCommunity = finder.castView(view, R.id.list_community, "field 'mListCommunity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LikeCommunityListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only clears fields; unbind() wraps it with the already-cleared check and the reset of
     * target.
     */
    protected void unbind(T target) {
      target.mListCommunity = null;
    }
  }
}
