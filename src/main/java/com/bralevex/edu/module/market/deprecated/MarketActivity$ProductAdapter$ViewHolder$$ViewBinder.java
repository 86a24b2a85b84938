/*
 * Binds the nine views of one product row to a ProductAdapter.ViewHolder: the add button, image,
 * title, price, the two selection texts, the nested fashion list, the tappable content area and
 * the bottom bar. All nine lookups are required, so a missing id fails during bind, and the
 * returned unbinder sets the same nine fields back to null.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.HflListView;

public class MarketActivity$ProductAdapter$ViewHolder$$ViewBinder<T extends MarketActivity.ProductAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each find-and-cast pair checks first that the view exists and then that it matches the field's
   * type, reusing one description so any failure names the field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.product_add, "field 'mProductAdd'");
    target.mProductAdd = finder.castView(view, R.id.product_add, "field 'mProductAdd'");
    view = finder.findRequiredView(source, R.id.img_product, "field 'mProductImg'");
    target.mProductImg = finder.castView(view, R.id.img_product, "field 'mProductImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.trolley_product, "field 'mTrolleyProduct'");
    target.mTrolleyProduct = finder.castView(view, R.id.trolley_product, "field 'mTrolleyProduct'");
    view = finder.findRequiredView(source, R.id.total_numbers, "field 'mTotalNumbers'");
    target.mTotalNumbers = finder.castView(view, R.id.total_numbers, "field 'mTotalNumbers'");
    view = finder.findRequiredView(source, R.id.list_fashion, "field 'mListFashion'");
    // list_fashion is cast to HflListView, the type of the mListFashion field that ProductAdapter
    // fills with a FashionAdapter.
    target.mListFashion = finder.castView(view, R.id.list_fashion, "field 'mListFashion'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.layout_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketActivity.ProductAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is set to null once the fields are cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the nine fields are reset; the click listeners that ProductAdapter sets on these views
     * stay in place.
     */
    protected void unbind(T target) {
      target.mProductAdd = null;
      target.mProductImg = null;
      target.mTitle = null;
      target.mPrice = null;
      target.mTrolleyProduct = null;
      target.mTotalNumbers = null;
      target.mListFashion = null;
      target.mContent = null;
      target.mLayoutBottom = null;
    }
  }
}
