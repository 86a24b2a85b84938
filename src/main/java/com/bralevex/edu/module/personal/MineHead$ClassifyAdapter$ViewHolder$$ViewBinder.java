/*
 * Binds the tag_name TextView to a ClassifyAdapter.ViewHolder's mTitle field. It returns an
 * unbinder that can set mTitle back to null once; a second unbind throws because the first clears
 * the held target.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MineHead$ClassifyAdapter$ViewHolder$$ViewBinder<T extends MineHead.ClassifyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tag_name, "field 'mTitle'");
    // castView checks the found view against the field's TextView type, and the description names
    // mTitle if that check fails.
    target.mTitle = finder.castView(view, R.id.tag_name, "field 'mTitle'");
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

    @Override public final void unbind() {
      // A cleared target is how a repeated unbind is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
    }
  }
}
