/*
 * Populates the friend-application row holder with its five views, each found by required id and
 * cast to the field's type. These are name, description, avatar, delete control and action button;
 * mUserAvatar becomes a CircularImage and the rest TextViews. The returned Unbinder nulls the same
 * five fields on its first unbind. It throws IllegalStateException on any later call, because the
 * target reference is dropped after clearing.
 */
package com.bralevex.edu.module.message.deprecated;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;

public class NewFriendListActivity$UserAdapter$ViewHolder$$ViewBinder<T extends com.bralevex.edu.module.message.deprecated.NewFriendListActivity.UserAdapter.ViewHolder> implements ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.txtv_delete, "field 'mDel'");
    target.mDel = finder.castView(view, R.id.txtv_delete, "field 'mDel'");
    view = finder.findRequiredView(source, R.id.action, "field 'mAction'");
    target.mAction = finder.castView(view, R.id.action, "field 'mAction'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.deprecated.NewFriendListActivity.UserAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Mirrors bind field for field, so adding a binding means adding its null-out here.
     */
    protected void unbind(T target) {
      target.mName = null;
      target.mDes = null;
      target.mUserAvatar = null;
      target.mDel = null;
      target.mAction = null;
    }
  }
}
