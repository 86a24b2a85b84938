/*
 * Binds LikesMemberActivity's list_group_member view into mListGroupMember and returns an unbinder
 * that keeps the activity. unbind nulls that field and drops the activity reference, so a second
 * unbind throws the already-cleared error instead of touching the fields again.
 */
package com.bralevex.edu.module.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class LikesMemberActivity$$ViewBinder<T extends LikesMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_group_member, "field 'mListGroupMember'");
    // castView casts to the field's PullToRefreshListView type and reports the field name if the
    // view has another type.
    target.mListGroupMember = finder.castView(view, R.id.list_group_member, "field 'mListGroupMember'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LikesMemberActivity> implements Unbinder {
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
