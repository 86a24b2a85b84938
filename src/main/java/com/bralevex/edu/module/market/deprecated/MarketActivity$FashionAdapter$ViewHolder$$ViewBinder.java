/*
 * Binds the five views of one fashion row, found inside the row's source view, to the fields of a
 * FashionAdapter.ViewHolder, and returns an unbinder that sets them back to null. Every lookup is
 * required, so a row layout lacking any of these ids fails during bind.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MarketActivity$FashionAdapter$ViewHolder$$ViewBinder<T extends MarketActivity.FashionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_fashion, "field 'mFashionImg'");
    target.mFashionImg = finder.castView(view, R.id.img_fashion, "field 'mFashionImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.numbers, "field 'mNumbers'");
    target.mNumbers = finder.castView(view, R.id.numbers, "field 'mNumbers'");
    // The divider is stored as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketActivity.FashionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: target is nulled after clearing, so a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared; this binder sets no listeners, so there is nothing else to detach.
     */
    protected void unbind(T target) {
      target.mFashionImg = null;
      target.mName = null;
      target.mNumbers = null;
      target.mLine = null;
      target.mPrice = null;
    }
  }
}
