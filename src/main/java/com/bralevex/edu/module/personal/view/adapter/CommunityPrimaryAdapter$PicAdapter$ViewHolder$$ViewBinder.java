/*
 * Butter Knife view binder for the picture cell holder. bind looks up the required views with ids
 * pic and pic_play, casts them and stores them in the holder's pic and videoPlay fields. It then
 * returns an unbinder that can null both fields once.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.SquareImageView;

public class CommunityPrimaryAdapter$PicAdapter$ViewHolder$$ViewBinder<T extends CommunityPrimaryAdapter.PicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.pic = finder.castView(finder.<View>findRequiredView(source, R.id.pic, "field 'pic'"), R.id.pic, "field 'pic'");
    target.videoPlay = finder.castView(finder.<View>findRequiredView(source, R.id.pic_play, "field 'videoPlay'"), R.id.pic_play, "field 'videoPlay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommunityPrimaryAdapter.PicAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws, so each binding can be cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.pic = null;
      target.videoPlay = null;
    }
  }
}
