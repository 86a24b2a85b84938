/*
 * Fills and clears the view fields of one FashionAdapter row holder, in the same way as the
 * activity binder but for the nine views of a single list item. bind resolves each id inside the
 * row view passed as source, so the name id here refers to the row's own view, not the activity's.
 * The returned InnerUnbinder nulls those nine fields once and throws if unbind is called again.
 */
package com.bralevex.edu.module.order.deprecated;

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
    // Every field below must resolve before the unbinder is returned; a row layout lacking any of
    // these ids makes ButterKnife throw during bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mFashionImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_product, "field 'mFashionImg'"), R.id.img_product, "field 'mFashionImg'");
    target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mNumbers = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.numbers, "field 'mNumbers'"), R.id.numbers, "field 'mNumbers'");
    target.mPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'mPrice'"), R.id.price, "field 'mPrice'");
    target.mSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.size, "field 'mSize'"), R.id.size, "field 'mSize'");
    target.mRefundButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.refund_button, "field 'mRefundButton'"), R.id.refund_button, "field 'mRefundButton'");
    target.mWuliuButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wuliu_button, "field 'mWuliuButton'"), R.id.wuliu_button, "field 'mWuliuButton'");
    target.mRefundDetailButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.refund_detail_button, "field 'mRefundDetailButton'"), R.id.refund_detail_button, "field 'mRefundDetailButton'");
    // mAction is the container for the three buttons above; getView hides it when none of them is
    // shown.
    target.mAction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_action, "field 'mAction'"), R.id.layout_action, "field 'mAction'");
    return unbinder;
  }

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
      T target = this.target;
      // Each unbinder is single-use; a repeated call reaches this check with target already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Must mirror the assignments in bind one for one.
     */
    protected void unbind(T target) {
      target.mFashionImg = null;
      target.mName = null;
      target.mNumbers = null;
      target.mPrice = null;
      target.mSize = null;
      target.mRefundButton = null;
      target.mWuliuButton = null;
      target.mRefundDetailButton = null;
      target.mAction = null;
    }
  }
}
