/*
 * Looks up the five views of one fashion row (image, name, count, size and price) by resource id
 * and assigns them to the row holder's fields, then returns an Unbinder that sets the same five
 * fields to null. The holder's constructor calls ButterKnife.bind, which leads here. Unbind must
 * come after bind and may run at most once.
 */
package com.bralevex.edu.module.order.deprecated;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrderListFragment$FashionAdapter$ViewHolder$$ViewBinder<T extends MyOrderListFragment.FashionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any field is assigned and keeps the target until unbind
    // clears its reference.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mProduct = finder.castView(finder.findRequiredView(source, R.id.img_product, "field 'mProduct'"), R.id.img_product, "field 'mProduct'");
    target.mName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mNum = finder.castView(finder.findRequiredView(source, R.id.num, "field 'mNum'"), R.id.num, "field 'mNum'");
    target.mSize = finder.castView(finder.findRequiredView(source, R.id.size, "field 'mSize'"), R.id.size, "field 'mSize'");
    target.mPrice = finder.castView(finder.findRequiredView(source, R.id.price, "field 'mPrice'"), R.id.price, "field 'mPrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderListFragment.FashionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run. The reference is dropped only after the fields
      // are cleared, so the row holder is no longer held.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mProduct = null;
      target.mName = null;
      target.mNum = null;
      target.mSize = null;
      target.mPrice = null;
    }
  }
}
