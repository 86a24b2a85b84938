/*
 * Generated binder for the tag view holder: bind finds the required tag_name view in source, casts
 * it to TextView and stores it as mTitle, and the returned unbinder nulls that field once.
 */
package com.bralevex.edu.module.personal.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MineHead$ClassifyAdapter$ViewHolder$$ViewBinder<T extends MineHead.ClassifyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing or non-text view fails here, with the field named in the message.
    view = finder.findRequiredView(source, R.id.tag_name, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tag_name, "field 'mTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MineHead.ClassifyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call hits this check and throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
    }
  }
}
