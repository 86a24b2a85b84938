/*
 * Puts the order screen's view pager and radio group into mViewPager and mOrderMenu, and returns
 * an Unbinder that sets both back to null.
 */
package com.bralevex.edu.module.order.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrdersActivity$$ViewBinder<T extends MyOrdersActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    // rg_order_menu must resolve to a view that can be cast to the field's type, a RadioGroup in
    // MyOrdersActivity, or castView fails.
    target.mOrderMenu = finder.castView(finder.findRequiredView(source, R.id.rg_order_menu, "field 'mOrderMenu'"), R.id.rg_order_menu, "field 'mOrderMenu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrdersActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call throws here, because the target reference was cleared after the first
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mViewPager = null;
      target.mOrderMenu = null;
    }
  }
}
