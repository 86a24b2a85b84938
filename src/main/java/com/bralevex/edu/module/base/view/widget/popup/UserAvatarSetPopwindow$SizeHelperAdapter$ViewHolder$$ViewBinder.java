/*
 * Binds the CheckBox with id size from an inflated item view into a ViewHolder's mSize field, and
 * returns an unbinder that later nulls that field. bind creates the unbinder first, then looks the
 * view up with findRequiredView and casts it to CheckBox.
 */
package com.bralevex.edu.module.base.view.widget.popup;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class UserAvatarSetPopwindow$SizeHelperAdapter$ViewHolder$$ViewBinder<T extends UserAvatarSetPopwindow.SizeHelperAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = (CheckBox) finder.castView(view, R.id.size, "field 'mSize'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserAvatarSetPopwindow.SizeHelperAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSize = null;
    }
  }
}
