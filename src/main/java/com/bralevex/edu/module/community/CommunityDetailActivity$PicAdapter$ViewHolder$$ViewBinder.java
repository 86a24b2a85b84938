/*
 * Binds the picture cell's image and its play icon into the picture view holder, the play icon
 * coming from the pic_play id into the videoPlay field. Binding fails if either id is absent from
 * the cell layout. The returned unbinder nulls both fields once and throws if called again.
 */
package com.bralevex.edu.module.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.SquareImageView;

public class CommunityDetailActivity$PicAdapter$ViewHolder$$ViewBinder<T extends CommunityDetailActivity.PicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The image is cast to the field's SquareImageView type, so the layout's pic view must be of
    // that class or a subclass.
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.pic_play, "field 'videoPlay'");
    target.videoPlay = finder.castView(view, R.id.pic_play, "field 'videoPlay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityDetailActivity.PicAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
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
