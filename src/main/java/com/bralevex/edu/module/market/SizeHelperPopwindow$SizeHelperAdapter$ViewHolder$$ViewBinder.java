/*
 * Binds a size-grid view holder's mSize field to the CheckBox with id size and clears it on
 * unbind. bind requires the view to exist in source, casts it and returns an unbinder holding the
 * holder; unbind nulls the field and throws if called a second time.
 */
package com.bralevex.edu.module.market;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class SizeHelperPopwindow$SizeHelperAdapter$ViewHolder$$ViewBinder<T extends SizeHelperPopwindow.SizeHelperAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = (CheckBox) finder.castView(view, R.id.size, "field 'mSize'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SizeHelperPopwindow.SizeHelperAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what marks the bindings as cleared for the null check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mSize = null;
    }
  }
}
