/*
 * Binds the four views of one hot-news row into a HotAdapter.ViewHolder and returns an unbinder
 * that clears them. Each view is required, so binding fails if the row layout lacks one of the ids
 * or has a view of the wrong type. Unbinding works only once; a second call throws.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CommunityFragment$HotAdapter$ViewHolder$$ViewBinder<T extends CommunityFragment.HotAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The row binds no click methods, so the unbinder only needs the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
    target.mContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mHotTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hot_tag, "field 'mHotTag'"), R.id.hot_tag, "field 'mHotTag'");
    target.mImgHot = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_hot, "field 'mImgHot'"), R.id.img_hot, "field 'mImgHot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommunityFragment.HotAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call is reported instead of being
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The four fields are nulled in the same order they were bound.
     */
    protected void unbind(T target) {
      target.mTime = null;
      target.mContent = null;
      target.mHotTag = null;
      target.mImgHot = null;
    }
  }
}
