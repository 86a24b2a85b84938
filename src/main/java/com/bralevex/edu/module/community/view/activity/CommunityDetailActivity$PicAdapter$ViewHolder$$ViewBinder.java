/*
 * Binds a picture cell's image (pic) and its play overlay (videoPlay) into a PicAdapter.ViewHolder
 * and returns an Unbinder that nulls both fields. PicAdapter calls it once per inflated cell
 * through the holder's constructor. Nothing else is wired, so unbinding just clears the two
 * fields, once.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.SquareImageView;

public class CommunityDetailActivity$PicAdapter$ViewHolder$$ViewBinder<T extends CommunityDetailActivity.PicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Both ids are required in the cell layout; the overlay is found under pic_play even though
    // the field is named videoPlay.
    target.pic = finder.castView((View) finder.findRequiredView(source, R.id.pic, "field 'pic'"), R.id.pic, "field 'pic'");
    target.videoPlay = finder.castView((View) finder.findRequiredView(source, R.id.pic_play, "field 'videoPlay'"), R.id.pic_play, "field 'videoPlay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** INTERNAL **/
  protected static class InnerUnbinder<T extends CommunityDetailActivity.PicAdapter.ViewHolder> implements Unbinder {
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
      target.pic = null;
      target.videoPlay = null;
    }
  }
}
