/*
 * Fills the four views of one user row into a LikesMemberActivity.UserAdapter.ViewHolder when the
 * holder's constructor calls ButterKnife.bind, and returns an Unbinder that nulls them. Each
 * lookup throws an exception naming its field if the id is missing from the row layout or belongs
 * to a view of another type.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;

public class LikesMemberActivity$UserAdapter$ViewHolder$$ViewBinder<T extends LikesMemberActivity.UserAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // These ids must exist in item_user, the layout that getView inflates for each row before
    // building the holder.
    target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.des, "field 'mDes'"), R.id.des, "field 'mDes'");
    target.mUserAvatar = (CircularImage) finder.castView((View) finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'"), R.id.user_avatar, "field 'mUserAvatar'");
    target.mLayoutKey = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_key, "field 'mLayoutKey'"), R.id.layout_key, "field 'mLayoutKey'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LikesMemberActivity.UserAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws; target is cleared after the fields so the Unbinder no longer holds
      // the holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mDes = null;
      target.mUserAvatar = null;
      target.mLayoutKey = null;
    }
  }
}
