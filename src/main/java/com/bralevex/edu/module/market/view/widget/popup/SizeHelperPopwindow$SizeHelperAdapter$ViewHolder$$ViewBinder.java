/*
 * Binds the CheckBox with id size into a size-grid ViewHolder's mSize field and returns an
 * unbinder that later clears it. bind looks up the view in source, and InnerUnbinder keeps the
 * holder until unbind.
 */
package com.bralevex.edu.module.market.view.widget.popup;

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
    target.mSize = finder.castView((View) finder.findRequiredView(source, R.id.size, "field 'mSize'"), R.id.size, "field 'mSize'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields than mSize.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SizeHelperPopwindow.SizeHelperAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws, so bindings can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mSize = null;
    }
  }
}
