/*
 * Fills the two view fields of a picture-cell holder from a cell view, and clears them again
 * later. bind looks up each required view by id and casts it to the field's type. It then returns
 * an InnerUnbinder that holds the holder until unbind nulls both fields.
 */
package com.bralevex.edu.module.community.view.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CommunityAdapter$PicAdapter$ViewHolder$$ViewBinder<T extends com.bralevex.edu.module.community.view.adapter.CommunityAdapter.PicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    com.bralevex.edu.module.community.view.adapter.CommunityAdapter$PicAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails with the quoted field name in its message when the id is missing from the
    // view or the view can't be cast to the field's type.
    target.pic = finder.castView(finder.findRequiredView(source, R.id.pic, "field 'pic'"), R.id.pic, "field 'pic'");
    target.videoPlay = finder.castView(finder.findRequiredView(source, R.id.pic_play, "field 'videoPlay'"), R.id.pic_play, "field 'videoPlay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.community.view.adapter.CommunityAdapter.PicAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Clearing works only once: the target is nulled after the fields, so a repeated call finds
      // null here and throws.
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
