/*
 * Puts the order fragment's pull-to-refresh list into its mListOrder field and returns an Unbinder
 * that sets that field back to null; the Unbinder can be used only once.
 */
package com.bralevex.edu.module.order.deprecated;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrderListFragment$$ViewBinder<T extends MyOrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // If the layout has no list_order view, findRequiredView fails with the quoted field
    // description, so a missing view shows up when binding runs.
    target.mListOrder = finder.castView(finder.findRequiredView(source, R.id.list_order, "field 'mListOrder'"), R.id.list_order, "field 'mListOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call to unbind throws here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mListOrder = null;
    }
  }
}
