/*
 * Binds the single name TextView of a suit-list group row holder to its row view, and returns an
 * Unbinder that nulls that field again. No listeners are set, so unbind only clears the field,
 * then drops its target and throws if called a second time.
 */
package com.bralevex.edu.module.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class BalanceActivity$SuitAdapter$ViewHolderGroup$$ViewBinder<T extends com.bralevex.edu.module.market.BalanceActivity.SuitAdapter.ViewHolderGroup> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails if the group row layout has no view with the id name.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.BalanceActivity.SuitAdapter.ViewHolderGroup> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
    }
  }
}
