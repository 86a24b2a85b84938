/*
 * Binds the picture tile holder's image, delete icon and play icon from one inflated item view,
 * and returns an unbinder that clears those three fields exactly once.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.SquareImageView;

public class CommunityReportActivity$PicAdapter$ViewHolder$$ViewBinder<T extends CommunityReportActivity.PicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // A missing id or a wrong view type fails here, naming the quoted field, while the holder's
    // constructor is still running.
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = (SquareImageView) finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.pic_del, "field 'del'");
    target.del = (ImageView) finder.castView(view, R.id.pic_del, "field 'del'");
    view = finder.findRequiredView(source, R.id.pic_play, "field 'videoPlay'");
    target.videoPlay = (ImageView) finder.castView(view, R.id.pic_play, "field 'videoPlay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityReportActivity.PicAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because the first one dropped the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors the three assignments in bind, so a field added there must be reset here too.
     */
    protected void unbind(T target) {
      target.pic = null;
      target.del = null;
      target.videoPlay = null;
    }
  }
}
