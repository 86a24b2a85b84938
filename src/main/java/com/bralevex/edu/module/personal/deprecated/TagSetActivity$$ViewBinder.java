/*
 * Binds the two TagFlowLayout fields of a TagSetActivity to views found by id, and returns an
 * unbinder that later sets those same fields to null. bind looks up each required view through the
 * Finder and casts it into its field. createUnbinder can be overridden to supply a subclass whose
 * unbind(T) clears more fields.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TagSetActivity$$ViewBinder<T extends TagSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_tag, "field 'mListTag'");
    target.mListTag = finder.castView(view, R.id.list_tag, "field 'mListTag'");
    view = finder.findRequiredView(source, R.id.tuijian_tag, "field 'mTagTuijianList'");
    target.mTagTuijianList = finder.castView(view, R.id.tuijian_tag, "field 'mTagTuijianList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TagSetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first call clears the target reference after the fields
      // are nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListTag = null;
      target.mTagTuijianList = null;
    }
  }
}
