/*
 * Connects a MarketExternalFragment to its inflated views: bind fills mRecyclerProduct from
 * R.id.recycler_product and sends taps on R.id.tv_login to the fragment's onClick. It then returns
 * an unbinder that later clears both.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;

public class MarketExternalFragment$$ViewBinder<T extends com.bralevex.edu.module.market.view.fragment.MarketExternalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerProduct = finder.castView((View) finder.findRequiredView(source, R.id.recycler_product, "field 'mRecyclerProduct'"), R.id.recycler_product, "field 'mRecyclerProduct'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    unbinder.tvLogin = view;
    // The debouncing wrapper filters rapid repeat taps before they reach the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.fragment.MarketExternalFragment> implements Unbinder {
    private T target;

    View tvLogin;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once: target is nulled after the first call, so a second call throws
      // instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerProduct = null;

      // The view is kept in tvLogin at bind time because the fragment holds no field for it;
      // clearing its listener drops the listener's reference to the fragment.
      tvLogin.setOnClickListener(null);
    }
  }
}
