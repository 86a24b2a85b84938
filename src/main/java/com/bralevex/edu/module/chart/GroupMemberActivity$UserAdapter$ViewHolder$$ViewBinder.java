/*
 * Binds one list row's views into a GroupMemberActivity.UserAdapter.ViewHolder. bind finds the
 * name, description and avatar views by id in the row passed as source, casts each to its field's
 * type and assigns it, then returns an InnerUnbinder tied to that holder. unbind clears the three
 * fields and the unbinder's own target, and rejects a second call with IllegalStateException.
 */
package com.bralevex.edu.module.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.circleImage.CircularImage;

public class GroupMemberActivity$UserAdapter$ViewHolder$$ViewBinder < T extends com.bralevex.edu.module.chart .GroupMemberActivity.UserAdapter.ViewHolder > implements ViewBinder<T> {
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.chart .GroupMemberActivity.UserAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so this check turns a repeated call into an
      // IllegalStateException instead of a NullPointerException inside the override.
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
