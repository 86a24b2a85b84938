/*
 * Binds a PicAdapter cell holder's picture view and play overlay from the cell view through
 * ButterKnife's Finder, and nulls both on unbind. The unbinder holds only the holder, and a second
 * unbind throws.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.SquareImageView;

public class ArticleCommentDetailActivity$PicAdapter$ViewHolder$$ViewBinder<T extends ArticleCommentDetailActivity.PicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // pic must be a SquareImageView and pic_play an ImageView in the cell layout for these casts
    // to succeed.
    target.pic = (SquareImageView) finder.castView((View) finder.findRequiredView(source, R.id.pic, "field 'pic'"), R.id.pic, "field 'pic'");
    target.videoPlay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pic_play, "field 'videoPlay'"), R.id.pic_play, "field 'videoPlay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArticleCommentDetailActivity.PicAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields so a repeated call hits the guard above.
      target = null;
    }

    protected void unbind(T target) {
      target.pic = null;
      target.videoPlay = null;
    }
  }
}
