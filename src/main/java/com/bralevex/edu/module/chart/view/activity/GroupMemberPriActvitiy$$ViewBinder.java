/*
 * Wires the views of GroupMemberPriActvitiy. bind looks up the required RecyclerView by id and
 * stores it in mRecycler, and the returned unbinder clears it again.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

/**
 * Binds the member list of GroupMemberPriActvitiy.
 */
public class GroupMemberPriActvitiy$$ViewBinder<T extends GroupMemberPriActvitiy> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout has no R.id.recycler view; the string names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupMemberPriActvitiy> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works once: a second unbind throws because target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecycler = null;
    }
  }
}
