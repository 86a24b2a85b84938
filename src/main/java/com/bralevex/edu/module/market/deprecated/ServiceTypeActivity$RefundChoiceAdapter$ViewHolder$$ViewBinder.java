/*
 * Binds the three view fields of a RefundChoiceAdapter row holder to views inside one inflated
 * row, and returns an Unbinder that clears them. The source here is the row view passed to
 * ButterKnife.bind(this, view). unbind may run only once, because it drops its target after
 * nulling the fields.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ServiceTypeActivity$RefundChoiceAdapter$ViewHolder$$ViewBinder<T extends ServiceTypeActivity.RefundChoiceAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Ids are looked up inside the given row, so each holder gets its own row's views even though
   * every row shares the same ids.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_type, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.img_type, "field 'imgType'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The field is subTitle while the id is subtitle, so the quoted name follows the field and not
    // the id.
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.subtitle, "field 'subTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ServiceTypeActivity.RefundChoiceAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected and makes any later call fail at the
      // null check.
      target = null;
    }

    protected void unbind(T target) {
      target.imgType = null;
      target.title = null;
      target.subTitle = null;
    }
  }
}
