/*
 * Binds the size-row view holder to its layout: bind finds the required view with id size, casts
 * it into the holder's mSize and returns an unbinder that later sets that field back to null. The
 * unbinder drops its target after the first unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.bralevex.edu.module.market;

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
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own InnerUnbinder; bind creates it before any view
   * lookup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserAvatarSetPopwindow.SizeHelperAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks bindings as already cleared, because it is nulled only after a
      // successful unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSize = null;
    }
  }
}
