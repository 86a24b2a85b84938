/*
 * Attaches the five views of one product row to the matching fields of a FashionAdapter row
 * holder: the image, name, num, size and price. It returns an unbinder that sets those same five
 * fields back to null. Every lookup is required, so a row layout that lacks any of these ids fails
 * at bind time with a message naming the field.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrderListFragment$FashionAdapter$ViewHolder$$ViewBinder<T extends MyOrderListFragment.FashionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order. The third argument is only the field name used in the error text
    // when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.img_product, "field 'mProduct'");
    target.mProduct = finder.castView(view, R.id.img_product, "field 'mProduct'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderListFragment.FashionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the per-field reset makes each unbinder single-use.
      target = null;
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
