/*
 * Fills the six views of a CommentAdapter row holder from a row view through ButterKnife's Finder,
 * and clears them again on unbind. No listeners are set here, so the unbinder keeps only the
 * holder. A second unbind throws, as in the activity binder.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;

public class ArticleCommentDetailActivity$CommentAdapter$ViewHolder$$ViewBinder<T extends ArticleCommentDetailActivity.CommentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // source is the row view the holder is bound to, so each of these ids must exist in that row
    // layout or the required lookup fails.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mAvatar = (CircularImage) finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
    target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.mCommentTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_time, "field 'mCommentTime'"), R.id.comment_time, "field 'mCommentTime'");
    target.mZanNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zan, "field 'mZanNum'"), R.id.zan, "field 'mZanNum'");
    target.mHuifuShu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.huifushu, "field 'mHuifuShu'"), R.id.huifushu, "field 'mHuifuShu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArticleCommentDetailActivity.CommentAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The holder reference is nulled only after its views are cleared, so a repeated call hits
      // this guard.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields bind set, in the same order.
     */
    protected void unbind(T target) {
      target.mAvatar = null;
      target.mName = null;
      target.content = null;
      target.mCommentTime = null;
      target.mZanNum = null;
      target.mHuifuShu = null;
    }
  }
}
