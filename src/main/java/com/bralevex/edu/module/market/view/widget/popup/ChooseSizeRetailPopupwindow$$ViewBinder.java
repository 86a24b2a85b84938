/*
 * Binds the retail size popup's reserve label on top of the bindings its base popup binder already
 * makes, and clears it again on unbind. The cast in bind holds because super.bind returns the
 * unbinder built by the createUnbinder override below, which is this InnerUnbinder.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralevex.edu.R;

public class ChooseSizeRetailPopupwindow$$ViewBinder<T extends ChooseSizeRetailPopupwindow> extends ChooseSizeBasePopupwindow$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_reserve, "field 'mTvReserve'");
    target.mTvReserve = finder.castView(view, R.id.tv_reserve, "field 'mTvReserve'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChooseSizeRetailPopupwindow> extends ChooseSizeBasePopupwindow$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Runs after the base clears its own bindings, so the target keeps no view references once
      // unbinding finishes.
      target.mTvReserve = null;
    }
  }
}
