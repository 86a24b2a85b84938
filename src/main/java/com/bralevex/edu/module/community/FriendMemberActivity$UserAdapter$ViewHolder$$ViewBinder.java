/*
 * Fills a friend row holder's name, description, avatar and delete views from the row view given
 * as source, and returns an unbinder that nulls the same four fields. bind and the unbinder's
 * unbind list the fields in matching order, so a view added to the holder needs a line in both.
 */
package com.bralevex.edu.module.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.circleImage.CircularImage;

public class FriendMemberActivity$UserAdapter$ViewHolder$$ViewBinder<T extends FriendMemberActivity.UserAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: a missing id throws with the field's name, rather than leaving a
    // null view for getView to use.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.des, "field 'mDes'");
    target.mDes = finder.castView(view, R.id.des, "field 'mDes'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.txtv_delete, "field 'mDel'");
    target.mDel = finder.castView(view, R.id.txtv_delete, "field 'mDel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FriendMemberActivity.UserAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so this check makes any repeat call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mDes = null;
      target.mUserAvatar = null;
      target.mDel = null;
    }
  }
}
