/*
 * Fills the seventeen view fields of a CommunityAdapter.ViewHolder from a row view and returns an
 * unbinder that clears the same fields. bind looks up each id with findRequiredView, whose error
 * names the field that had no view, then castView converts the view to the field's declared type.
 * createUnbinder is protected and can be overridden to return a different InnerUnbinder.
 * InnerUnbinder keeps the target until unbind, which nulls every field once and refuses a second
 * call.
 */
package com.bralevex.edu.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.circleImage.CircularImage;

public class CommunityAdapter$ViewHolder$$ViewBinder<T extends CommunityAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once all seventeen fields
    // have been set.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order, so when an id is missing the fields bound before it are already
    // set and the later ones stay unset.
    view = finder.findRequiredView(source, R.id.list_pic, "field 'listPic'");
    // castView throws if the found view cannot be assigned to the field, e.g. if list_pic were not
    // a GridView.
    target.listPic = finder.castView(view, R.id.list_pic, "field 'listPic'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.like, "field 'mLike'");
    target.mLike = finder.castView(view, R.id.like, "field 'mLike'");
    view = finder.findRequiredView(source, R.id.comment, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.comment, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.like_num, "field 'mLikeNum'");
    target.mLikeNum = finder.castView(view, R.id.like_num, "field 'mLikeNum'");
    view = finder.findRequiredView(source, R.id.layout_like, "field 'mLayoutLike'");
    target.mLayoutLike = finder.castView(view, R.id.layout_like, "field 'mLayoutLike'");
    view = finder.findRequiredView(source, R.id.user_info, "field 'mLayoutUserInfo'");
    target.mLayoutUserInfo = finder.castView(view, R.id.user_info, "field 'mLayoutUserInfo'");
    view = finder.findRequiredView(source, R.id.img1, "field 'IMG1'");
    target.IMG1 = finder.castView(view, R.id.img1, "field 'IMG1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'IMG2'");
    target.IMG2 = finder.castView(view, R.id.img2, "field 'IMG2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'IMG3'");
    target.IMG3 = finder.castView(view, R.id.img3, "field 'IMG3'");
    view = finder.findRequiredView(source, R.id.img4, "field 'IMG4'");
    target.IMG4 = finder.castView(view, R.id.img4, "field 'IMG4'");
    view = finder.findRequiredView(source, R.id.layout_avatar, "field 'mLayoutAvatar'");
    target.mLayoutAvatar = finder.castView(view, R.id.layout_avatar, "field 'mLayoutAvatar'");
    view = finder.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare'");
    target.mLayoutShare = finder.castView(view, R.id.layout_share, "field 'mLayoutShare'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'mLayoutComment'");
    target.mLayoutComment = finder.castView(view, R.id.layout_comment, "field 'mLayoutComment'");
    // CommunityAdapter.ViewHolder's constructor ignores this return value, so on that path the
    // fields are never cleared.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommunityAdapter.ViewHolder> implements Unbinder {
    /**
     * A null target means the bindings were already cleared; unbind relies on this as its guard.
     */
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

    /**
     * Nulls exactly the fields bind set, so the holder stops referencing the row's views.
     */
    protected void unbind(T target) {
      target.listPic = null;
      target.mAvatar = null;
      target.mName = null;
      target.mTime = null;
      target.mTitle = null;
      target.mLike = null;
      target.mComment = null;
      target.mLikeNum = null;
      target.mLayoutLike = null;
      target.mLayoutUserInfo = null;
      target.IMG1 = null;
      target.IMG2 = null;
      target.IMG3 = null;
      target.IMG4 = null;
      target.mLayoutAvatar = null;
      target.mLayoutShare = null;
      target.mLayoutComment = null;
    }
  }
}
