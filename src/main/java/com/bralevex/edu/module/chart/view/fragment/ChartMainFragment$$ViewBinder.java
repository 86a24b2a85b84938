/*
 * Wires ChartMainFragment's mRecyclerGroup field to the view with id recycler and clears that
 * field again when unbound.
 */
package com.bralevex.edu.module.chart.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;

public class ChartMainFragment$$ViewBinder<T extends ChartMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, quoting the field description, if the source has no R.id.recycler,
    // so the fragment layout must contain it; castView then casts the view to
    // PullToRefreshRecyclerView.
    target.mRecyclerGroup = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerGroup'"), R.id.recycler, "field 'mRecyclerGroup'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChartMainFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws, and the binder stops
      // holding the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerGroup = null;
    }
  }
}
