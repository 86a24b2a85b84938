/*
 * Looks up the name, des, user_avatar and layout_key views in an inflated row and stores them in a
 * ViewHolder, in the same way the activity's binder fills mListGroupMember. Every lookup is
 * required, so a row layout missing any of these ids fails to bind with a message naming the
 * field. The returned unbinder sets all four fields back to null.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class GuanzhuMemberActivity$UserAdapter$ViewHolder$$ViewBinder<T extends GuanzhuMemberActivity.UserAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.des, "field 'mDes'");
    target.mDes = finder.castView(view, R.id.des, "field 'mDes'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.layout_key, "field 'mLayoutKey'");
    target.mLayoutKey = finder.castView(view, R.id.layout_key, "field 'mLayoutKey'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuanzhuMemberActivity.UserAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all four references so the holder no longer keeps the row's views reachable.
     */
    protected void unbind(T target) {
      target.mName = null;
      target.mDes = null;
      target.mUserAvatar = null;
      target.mLayoutKey = null;
    }
  }
}
