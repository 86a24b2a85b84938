/*
 * Binds a ZanAdapter row holder's avatar and name views from the row view through ButterKnife's
 * Finder, and nulls them on unbind. A second unbind throws because the held holder is cleared
 * after the first.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;

public class ArticleCommentDetailActivity$ZanAdapter$ViewHolder$$ViewBinder<T extends ArticleCommentDetailActivity.ZanAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // avatar shares its id with the CommentAdapter row binder, but each binder searches only the
    // row view passed to it as source.
    target.mAvatar = (CircularImage) finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
    target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArticleCommentDetailActivity.ZanAdapter.ViewHolder> implements Unbinder {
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
     * Only the two fields set in bind are cleared.
     */
    protected void unbind(T target) {
      target.mAvatar = null;
      target.mName = null;
    }
  }
}
