/*
 * Fills LikesMemberActivity's list field from its layout when ButterKnife.bind runs, and returns
 * an Unbinder that clears that field again. findRequiredView and castView throw an exception
 * naming mListGroupMember if the list_group_member view is absent or is not a
 * PullToRefreshListView.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class LikesMemberActivity$$ViewBinder<T extends LikesMemberActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mListGroupMember = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.list_group_member, "field 'mListGroupMember'"), R.id.list_group_member, "field 'mListGroupMember'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LikesMemberActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws here instead of silently doing nothing; target is nulled
      // afterwards so the Unbinder no longer holds the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListGroupMember = null;
    }
  }
}
