/*
 * Binds the CheckBox with id size from a size-row view into the row holder's mSize field, and
 * returns an unbinder that clears that field again. The view is looked up as required, so a row
 * layout without that id fails when bind runs.
 */
package com.bralevex.edu.module.market;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChooseSizePopwindow$SizeAdapter$ViewHolder$$ViewBinder<T extends ChooseSizePopwindow.SizeAdapter.ViewHolder> implements ViewBinder<T> {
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

  protected static class InnerUnbinder<T extends ChooseSizePopwindow.SizeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes a second unbind() call throw
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only mSize is cleared, because it is the one field bind() sets.
     */
    protected void unbind(T target) {
      target.mSize = null;
    }
  }
}
