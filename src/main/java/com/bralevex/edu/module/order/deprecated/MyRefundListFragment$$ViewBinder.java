/*
 * Butter Knife binder for MyRefundListFragment: bind finds the required view with id list_order
 * inside source, casts it and stores it in the target's mListOrder. It returns an InnerUnbinder
 * that holds the target until unbind clears the field.
 */
package com.bralevex.edu.module.order.deprecated;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyRefundListFragment$$ViewBinder<T extends MyRefundListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_order, "field 'mListOrder'");
    target.mListOrder = finder.castView(view, R.id.list_order, "field 'mListOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyRefundListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing the
      // field again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListOrder = null;
    }
  }
}
