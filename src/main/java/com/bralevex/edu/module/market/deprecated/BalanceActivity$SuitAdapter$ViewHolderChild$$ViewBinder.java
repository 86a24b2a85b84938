/*
 * Binds the five product views of a child-row holder in BalanceActivity's suit list by looking up
 * their ids in the inflated row, and returns an unbinder that nulls them again. No listeners are
 * attached, so the unbinder only needs the target. Unbinding works once; a second call throws.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

@SuppressWarnings("ALL")
public class BalanceActivity$SuitAdapter$ViewHolderChild$$ViewBinder<T extends BalanceActivity.SuitAdapter.ViewHolderChild> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // Every lookup fails if its id is missing, so the child row layout must contain all five ids.
    // Each found view is cast to the holder field's type.
    target.mProductImg = finder.castView(finder.findRequiredView(source, R.id.img_product, "field 'mProductImg'"), R.id.img_product, "field 'mProductImg'");
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mPrice = finder.castView(finder.findRequiredView(source, R.id.price, "field 'mPrice'"), R.id.price, "field 'mPrice'");
    target.mSize = finder.castView(finder.findRequiredView(source, R.id.size, "field 'mSize'"), R.id.size, "field 'mSize'");
    target.mTotalNumbers = finder.castView(finder.findRequiredView(source, R.id.total_numbers, "field 'mTotalNumbers'"), R.id.total_numbers, "field 'mTotalNumbers'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BalanceActivity.SuitAdapter.ViewHolderChild> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first unbind clears the target, so a repeated call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only the fields are nulled, because bind set no listeners.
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
