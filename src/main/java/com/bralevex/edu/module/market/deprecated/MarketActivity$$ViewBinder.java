/*
 * Finds the market screen's views by resource id, stores them in the activity's fields, and
 * attaches listeners that forward taps on the balance button and the trolley area to the
 * activity's handler methods. The two header groups are looked up as optional and may be stored as
 * null, while every other lookup is required and fails through the Finder when its view is
 * missing. The returned unbinder keeps both clickable views so it can later null the fields and
 * remove the listeners, and it may be used once.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.deprecated.ScrollPullToRefreshListView;

public class MarketActivity$$ViewBinder<T extends MarketActivity> implements ViewBinder<T> {
  /**
   * The description string passed to each lookup names the field or method being bound, so an
   * error from the Finder points at the member that could not be satisfied.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A null description marks this lookup as optional, but MarketActivity.onCreate reads both
    // header groups directly, so the layout it uses must still contain them.
    view = finder.findOptionalView(source, R.id.common_head_content, null);
    target.mCommonHeadContent = finder.castView(view, R.id.common_head_content, "field 'mCommonHeadContent'");
    view = finder.findOptionalView(source, R.id.common_head, null);
    target.mCommonHead = finder.castView(view, R.id.common_head, "field 'mCommonHead'");
    view = finder.findRequiredView(source, R.id.layout_balance, "field 'mLayoutTrolley'");
    target.mLayoutTrolley = finder.castView(view, R.id.layout_balance, "field 'mLayoutTrolley'");
    view = finder.findRequiredView(source, R.id.trolley_product_num, "field 'mTrolleyProductNum'");
    target.mTrolleyProductNum = finder.castView(view, R.id.trolley_product_num, "field 'mTrolleyProductNum'");
    view = finder.findRequiredView(source, R.id.trolley_total_price, "field 'mTrolleyTotalPrice'");
    target.mTrolleyTotalPrice = finder.castView(view, R.id.trolley_total_price, "field 'mTrolleyTotalPrice'");
    view = finder.findRequiredView(source, R.id.list_clothes, "field 'mListClothes'");
    target.mListClothes = finder.castView(view, R.id.list_clothes, "field 'mListClothes'");
    // head_bg and layout_view go into plain View fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
    target.mHeadBg = view;
    view = finder.findRequiredView(source, R.id.common_head_left, "field 'mHeadLeft'");
    target.mHeadLeft = finder.castView(view, R.id.common_head_left, "field 'mHeadLeft'");
    view = finder.findRequiredView(source, R.id.common_head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.common_head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.layout_view, "field 'mLayoutView'");
    target.mLayoutView = view;
    // The clickable view is stored on the unbinder rather than on the activity, because unbind
    // needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.btn_balance, "method 'onBalanceButtonClicked'");
    unbinder.balanceButtonView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBalanceButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shopping_trolley, "method 'onShoppingTrolleyClicked'");
    unbinder.shoppingTrolleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShoppingTrolleyClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketActivity> implements Unbinder {
    private T target;

    View balanceButtonView;

    View shoppingTrolleyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after clearing, so a second call throws instead of touching the
     * activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners drops the anonymous classes that hold the activity, so the views no
     * longer keep it reachable after unbinding.
     */
    protected void unbind(T target) {
      target.mCommonHeadContent = null;
      target.mCommonHead = null;
      target.mLayoutTrolley = null;
      target.mTrolleyProductNum = null;
      target.mTrolleyTotalPrice = null;
      target.mListClothes = null;
      target.mHeadBg = null;
      target.mHeadLeft = null;
      target.mHeadTitle = null;
      target.mLayoutView = null;

      balanceButtonView.setOnClickListener(null);

      shoppingTrolleyView.setOnClickListener(null);
    }
  }
}
