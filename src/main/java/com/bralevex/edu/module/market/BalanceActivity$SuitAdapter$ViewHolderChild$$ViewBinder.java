/*
 * Fills the five view fields of a suit-list child row holder from its inflated row view, and
 * returns an Unbinder that sets them back to null. No click handlers are bound, so the
 * InnerUnbinder keeps only the target. bind is called with the holder and the row view, and unbind
 * may be called once afterwards.
 */
package com.bralevex.edu.module.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class BalanceActivity$SuitAdapter$ViewHolderChild$$ViewBinder<T extends com.bralevex.edu.module.market.BalanceActivity.SuitAdapter.ViewHolderChild> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the row layout lacks the id, so item_balance_child must contain all
    // five views.
    view = finder.findRequiredView(source, R.id.img_product, "field 'mProductImg'");
    target.mProductImg = finder.castView(view, R.id.img_product, "field 'mProductImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.total_numbers, "field 'mTotalNumbers'");
    target.mTotalNumbers = finder.castView(view, R.id.total_numbers, "field 'mTotalNumbers'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.BalanceActivity.SuitAdapter.ViewHolderChild> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared here, because this row has no listeners to remove.
     */
    protected void unbind(T target) {
      target.mProductImg = null;
      target.mTitle = null;
      target.mPrice = null;
      target.mSize = null;
      target.mTotalNumbers = null;
    }
  }
}
