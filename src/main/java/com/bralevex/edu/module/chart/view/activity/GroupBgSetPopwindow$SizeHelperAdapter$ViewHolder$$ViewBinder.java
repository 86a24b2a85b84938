/*
 * Binds the CheckBox with id size in a size-list row to the holder's mSize field, and returns an
 * unbinder that later clears that field. bind looks the view up through the Finder as a required
 * view, casts it to the field's type and stores it on the target.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class GroupBgSetPopwindow$SizeHelperAdapter$ViewHolder$$ViewBinder<T extends GroupBgSetPopwindow.SizeHelperAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // id.size
    view = (View) finder.findRequiredView(source, R.id.size, "field 'mSize'");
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
      // unbind runs only once: the first call clears the field and drops the target, and any later
      // call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSize = null;
    }
  }
}
