/*
 * Binds the quick-order fragment's list widget with ButterKnife and returns an unbinder that later
 * clears it. bind looks up the required view with id recycler in the given source, casts it and
 * stores it in the target's mListOrder field. The returned InnerUnbinder keeps the target until
 * unbind is called.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;

public class QuickListFragment$$ViewBinder<T extends com.bralevex.edu.module.order.view.fragment.QuickListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookup, so it is ready to return as soon as the single
    // field is assigned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field being bound, so a lookup or cast problem can be
    // traced to mListOrder.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mListOrder'");
    target.mListOrder = finder.castView(view, R.id.recycler, "field 'mListOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.order.view.fragment.QuickListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind can run only once: after the first call target is null, and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields; unbind() calls it before dropping the
     * target reference.
     */
    protected void unbind(T target) {
      target.mListOrder = null;
    }
  }
}
