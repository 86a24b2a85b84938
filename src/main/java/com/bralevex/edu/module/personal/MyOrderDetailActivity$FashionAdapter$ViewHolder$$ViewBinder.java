/*
 * Binds and clears the eight view fields of one list row holder in MyOrderDetailActivity's
 * adapter. bind runs when a row view is first inflated, with that row view as source, so each id
 * is resolved inside the row. It returns an InnerUnbinder that nulls the same eight fields once
 * and throws if it is called again.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrderDetailActivity$FashionAdapter$ViewHolder$$ViewBinder<T extends MyOrderDetailActivity.FashionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the lookups, so fields set before a failing lookup are not rolled
    // back.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_product, "field 'mFashionImg'");
    target.mFashionImg = finder.castView(view, R.id.img_product, "field 'mFashionImg'");
    // R.id.name is looked up within the row view, so this resolves to the row's own name text and
    // not to the activity view that uses the same id.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.numbers, "field 'mNumbers'");
    target.mNumbers = finder.castView(view, R.id.numbers, "field 'mNumbers'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.refund_button, "field 'mRefundButton'");
    target.mRefundButton = finder.castView(view, R.id.refund_button, "field 'mRefundButton'");
    view = finder.findRequiredView(source, R.id.wuliu_button, "field 'mWuliuButton'");
    target.mWuliuButton = finder.castView(view, R.id.wuliu_button, "field 'mWuliuButton'");
    // layout_action is the container that the adapter hides when neither button is shown.
    view = finder.findRequiredView(source, R.id.layout_action, "field 'mAction'");
    target.mAction = finder.castView(view, R.id.layout_action, "field 'mAction'");
    return innerUnbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderDetailActivity.FashionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call reaches this throw.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns. A field left out here keeps its view after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mFashionImg = null;
      target.mName = null;
      target.mNumbers = null;
      target.mPrice = null;
      target.mSize = null;
      target.mRefundButton = null;
      target.mWuliuButton = null;
      target.mAction = null;
    }
  }
}
