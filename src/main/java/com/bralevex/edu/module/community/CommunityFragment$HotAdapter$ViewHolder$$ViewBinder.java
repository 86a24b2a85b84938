/*
 * Binds the four views of one hot-list row to the row holder's fields and releases them again.
 * bind finds each required view by id in the given source and casts it into the matching field.
 * The returned unbinder nulls those same four fields on its first unbind call and throws on any
 * later call. No click listeners are attached here, so unbinding has no listeners to detach.
 */
package com.bralevex.edu.module.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CommunityFragment$HotAdapter$ViewHolder$$ViewBinder<T extends com.bralevex.edu.module.community.CommunityFragment.HotAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup requires the view to exist in the row layout; the quoted text names the field
    // for the lookup's error message.
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.hot_tag, "field 'mHotTag'");
    target.mHotTag = finder.castView(view, R.id.hot_tag, "field 'mHotTag'");
    view = finder.findRequiredView(source, R.id.img_hot, "field 'mImgHot'");
    target.mImgHot = finder.castView(view, R.id.img_hot, "field 'mImgHot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.community.CommunityFragment.HotAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call is refused here instead of
      // touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTime = null;
      target.mContent = null;
      target.mHotTag = null;
      target.mImgHot = null;
    }
  }
}
