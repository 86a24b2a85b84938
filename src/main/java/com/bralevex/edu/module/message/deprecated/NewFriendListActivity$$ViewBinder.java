/*
 * Binds the activity's list view by its required id to mListGroupMember and returns an Unbinder
 * that sets the field back to null. createUnbinder is the overridable step between lookup and
 * return. The unbinder refuses a second unbind by throwing IllegalStateException once its target
 * has been cleared.
 */
package com.bralevex.edu.module.message.deprecated;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.SideslipListView;

public class NewFriendListActivity$$ViewBinder<T extends com.bralevex.edu.module.message.deprecated.NewFriendListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_group_member, "field 'mListGroupMember'");
    target.mListGroupMember = finder.castView(view, R.id.list_group_member, "field 'mListGroupMember'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.deprecated.NewFriendListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeat call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mListGroupMember = null;
    }
  }
}
