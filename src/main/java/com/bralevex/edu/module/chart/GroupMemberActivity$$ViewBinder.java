/*
 * Binds the member list view of GroupMemberActivity. bind finds R.id.list_group_member in the
 * given source, casts it and stores it in mListGroupMember, then returns an InnerUnbinder that
 * holds the activity. unbind on that unbinder nulls the field and drops its target, so a second
 * unbind throws IllegalStateException.
 */
package com.bralevex.edu.module.chart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class GroupMemberActivity$$ViewBinder < T extends com.bralevex.edu.module.chart .GroupMemberActivity > implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes bind fail if the layout has no view with this id, and the string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.list_group_member, "field 'mListGroupMember'");
    target.mListGroupMember = finder.castView(view, R.id.list_group_member, "field 'mListGroupMember'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.chart .GroupMemberActivity> implements Unbinder {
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

    protected void unbind(T target) {
      target.mListGroupMember = null;
    }
  }
}
