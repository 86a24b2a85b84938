/*
 * Binds the PullToRefreshListView with id list_group_member to the activity's mListGroupMember
 * field, and returns an unbinder that clears it. The Finder treats the view as required and casts
 * it to the field's type before storing it.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class GroupMemberActivity$$ViewBinder<T extends GroupMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // id.list_group_member
    view = (View) finder.findRequiredView(source, R.id.list_group_member, "field 'mListGroupMember'");
    target.mListGroupMember = finder.castView(view, R.id.list_group_member, "field 'mListGroupMember'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupMemberActivity> implements Unbinder {
    
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one nulls target after clearing the field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListGroupMember = null;
    }
  }
}
