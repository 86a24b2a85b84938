/*
 * Binds the fragment's list field to the view with id list_order inside the given source. It
 * returns an unbinder, and that unbinder is the only path that sets the field back to null.
 */
package com.bralevex.edu.module.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MyOrderListFragment$$ViewBinder<T extends MyOrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_order, "field 'mListOrder'");
    target.mListOrder = finder.castView(view, R.id.list_order, "field 'mListOrder'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can override it to return its own InnerUnbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The held target also acts as the "still bound" flag, so a second unbind call throws
      // instead of running the reset again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListOrder = null;
    }
  }
}
