/*
 * Wires the nineteen view fields of a post-row holder to the views of an inflated row, and
 * releases them afterwards. bind looks up each field by its resource id with findRequiredView and
 * casts the result to the field's declared type. It first hands the target to an InnerUnbinder and
 * returns it, so the caller can call unbind later. unbind clears every field that bind filled,
 * then drops its own reference to the holder, so the row views are no longer reachable through the
 * binding.
 */
package com.bralevex.edu.module.community.view.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CommunityAdapter$ViewHolder$$ViewBinder<T extends com.bralevex.edu.module.community.view.adapter.CommunityAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    com.bralevex.edu.module.community.view.adapter.CommunityAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted string only names the field in the error raised when the id is missing or the
    // view fails the cast. It plays no part in the lookup itself.
    target.listPic = finder.castView(finder.findRequiredView(source, R.id.list_pic, "field 'listPic'"), R.id.list_pic, "field 'listPic'");
    target.mAvatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
    target.mName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mTime = finder.castView(finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
    target.mTagLabel = finder.castView(finder.findRequiredView(source, R.id.tag_label, "field 'mTagLabel'"), R.id.tag_label, "field 'mTagLabel'");
    target.mTvDel = finder.castView(finder.findRequiredView(source, R.id.tv_del, "field 'mTvDel'"), R.id.tv_del, "field 'mTvDel'");
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mLike = finder.castView(finder.findRequiredView(source, R.id.like, "field 'mLike'"), R.id.like, "field 'mLike'");
    target.mComment = finder.castView(finder.findRequiredView(source, R.id.comment, "field 'mComment'"), R.id.comment, "field 'mComment'");
    target.mLikeNum = finder.castView(finder.findRequiredView(source, R.id.like_num, "field 'mLikeNum'"), R.id.like_num, "field 'mLikeNum'");
    target.mLayoutLike = finder.castView(finder.findRequiredView(source, R.id.layout_like, "field 'mLayoutLike'"), R.id.layout_like, "field 'mLayoutLike'");
    target.mLayoutUserInfo = finder.castView(finder.findRequiredView(source, R.id.user_info, "field 'mLayoutUserInfo'"), R.id.user_info, "field 'mLayoutUserInfo'");
    target.IMG1 = finder.castView(finder.findRequiredView(source, R.id.img1, "field 'IMG1'"), R.id.img1, "field 'IMG1'");
    target.IMG2 = finder.castView(finder.findRequiredView(source, R.id.img2, "field 'IMG2'"), R.id.img2, "field 'IMG2'");
    target.IMG3 = finder.castView(finder.findRequiredView(source, R.id.img3, "field 'IMG3'"), R.id.img3, "field 'IMG3'");
    target.IMG4 = finder.castView(finder.findRequiredView(source, R.id.img4, "field 'IMG4'"), R.id.img4, "field 'IMG4'");
    target.mLayoutAvatar = finder.castView(finder.findRequiredView(source, R.id.layout_avatar, "field 'mLayoutAvatar'"), R.id.layout_avatar, "field 'mLayoutAvatar'");
    target.mLayoutShare = finder.castView(finder.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare'"), R.id.layout_share, "field 'mLayoutShare'");
    target.mLayoutComment = finder.castView(finder.findRequiredView(source, R.id.layout_comment, "field 'mLayoutComment'"), R.id.layout_comment, "field 'mLayoutComment'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields too.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.community.view.adapter.CommunityAdapter.ViewHolder> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null afterwards means the bindings are already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Clearing works only once: the reference is nulled only after the fields are cleared, so a
      // second call hits this check and throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Must name the same fields that bind sets; a field left out here keeps its view reachable
     * from the holder after unbind.
     */
    protected void unbind(T target) {
      target.listPic = null;
      target.mAvatar = null;
      target.mName = null;
      target.mTime = null;
      target.mTagLabel = null;
      target.mTvDel = null;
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
