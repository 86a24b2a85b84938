/*
 * Binds the three views of a group member row (name, des and user_avatar) to mName, mDes and
 * mUserAvatar on the holder. Each view is looked up as required and cast to its field's type, in
 * that order. The returned unbinder nulls all three fields once, and throws IllegalStateException
 * if it is called again after the bindings are cleared.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;

public class GroupMemberActivity$UserAdapter$ViewHolder$$ViewBinder<T extends GroupMemberActivity.UserAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // id.name
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
    // The cast matches the field type, so name must be a TextView in the row layout.
    target.mName = finder.castView(view, R.id.name, "field 'mName'");

    // id.des
    view = (View) finder.findRequiredView(source, R.id.des, "field 'mDes'");
    target.mDes = finder.castView(view, R.id.des, "field 'mDes'");

    // id.user_avatar
    view = (View) finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    // Must be a CircularImage, since that is mUserAvatar's declared type.
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupMemberActivity.UserAdapter.ViewHolder> implements Unbinder {
    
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
      target.mName = null;
      target.mDes = null;
      target.mUserAvatar = null;
    }
  }
}
