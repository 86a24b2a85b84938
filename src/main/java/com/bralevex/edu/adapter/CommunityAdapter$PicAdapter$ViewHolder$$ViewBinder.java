/*
 * Binds the two views of one picture cell, the image and the play badge, into a
 * PicAdapter.ViewHolder, and returns an unbinder that nulls them again. findRequiredView fails
 * when either id is absent from the cell view, and castView converts each found view to the
 * field's declared type.
 */
package com.bralevex.edu.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.SquareImageView;

public class CommunityAdapter$PicAdapter$ViewHolder$$ViewBinder<T extends CommunityAdapter.PicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.pic_play, "field 'videoPlay'");
    target.videoPlay = finder.castView(view, R.id.pic_play, "field 'videoPlay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommunityAdapter.PicAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws instead of touching
      // the holder again.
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
