/*
 * Extends the base popup binder so it also binds the lyt_num view of ChooseSizeFashionPopupwindow.
 * Overriding createUnbinder makes the base bind create this class's unbinder, which is why casting
 * the result of super.bind is valid. unbind clears the extra field after the base clearing has
 * run.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralevex.edu.R;

public class ChooseSizeFashionPopupwindow$$ViewBinder<T extends com.bralevex.edu.module.market.view.widget.popup.ChooseSizeFashionPopupwindow> extends com.bralevex.edu.module.market.view.widget.popup.ChooseSizeBasePopupwindow$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    // Bound as a plain View with no cast, and a missing lyt_num id makes this lookup fail.
    target.mLytNum = (View) finder.findRequiredView(source, R.id.lyt_num, "field 'mLytNum'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.widget.popup.ChooseSizeFashionPopupwindow> extends com.bralevex.edu.module.market.view.widget.popup.ChooseSizeBasePopupwindow$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.mLytNum = null;
    }
  }
}
