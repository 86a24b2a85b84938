/*
 * Binds a zan row's avatar and name views into a ZanAdapter.ViewHolder and returns an Unbinder
 * that nulls them. ZanAdapter runs it once for each newly inflated row through the holder's
 * constructor. No listeners are involved, and the unbinder clears the fields once, throwing on a
 * repeat call.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;

public class CommunityDetailActivity$ZanAdapter$ViewHolder$$ViewBinder<T extends CommunityDetailActivity.ZanAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The ids match the comment row's binder, so both row layouts must define avatar and name.
    target.mAvatar = finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
    target.mName = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** INTERNAL **/
  protected static class InnerUnbinder<T extends CommunityDetailActivity.ZanAdapter.ViewHolder> implements Unbinder {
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
      target.mAvatar = null;
      target.mName = null;
    }
  }
}
