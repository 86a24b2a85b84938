/*
 * Binds the CheckBox with id size into a ViewHolder's mSize field and returns an unbinder that
 * clears it again. bind looks up the view, casts it and stores it. The InnerUnbinder keeps the
 * target until unbind nulls mSize and then drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.bralevex.edu.module.market.deprecated;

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
    // findRequiredView fails, citing the field name, when the layout has no R.id.size, instead of
    // leaving mSize null.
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
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mSize = null;
    }
  }
}
