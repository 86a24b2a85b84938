/*
 * Binds the single name text view of a group-header holder in BalanceActivity's suit list, and
 * returns an unbinder that nulls it again. The unbinder can be used once.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

@SuppressWarnings("ALL")
public class BalanceActivity$SuitAdapter$ViewHolderGroup$$ViewBinder<T extends BalanceActivity.SuitAdapter.ViewHolderGroup> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails if the group row layout has no name id.
    target.mName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BalanceActivity.SuitAdapter.ViewHolderGroup> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only this one field needs clearing, because bind set no listener.
     */
    protected void unbind(T target) {
      target.mName = null;
    }
  }
}
