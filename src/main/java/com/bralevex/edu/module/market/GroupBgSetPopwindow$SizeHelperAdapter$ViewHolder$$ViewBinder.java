/*
 * Binds the CheckBox with id size from an option-row view into the size-helper row holder's mSize
 * field, and returns an unbinder that clears that field. The view is required, so a row layout
 * without that id fails as soon as bind runs.
 */
package com.bralevex.edu.module.market;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class GroupBgSetPopwindow$SizeHelperAdapter$ViewHolder$$ViewBinder<T extends GroupBgSetPopwindow.SizeHelperAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupBgSetPopwindow.SizeHelperAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this guard makes any repeated unbind()
      // throw rather than act on a cleared holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only mSize is cleared, matching the single field bind() assigns.
     */
    protected void unbind(T target) {
      target.mSize = null;
    }
  }
}
