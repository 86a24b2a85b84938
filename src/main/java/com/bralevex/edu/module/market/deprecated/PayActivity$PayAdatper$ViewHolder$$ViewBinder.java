/*
 * Fills a pay-type row holder from its item view with a name TextView, a checkbox ImageView and a
 * divider view, each required and found by id. The returned unbinder nulls the three fields once,
 * and a second unbind throws IllegalStateException.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class PayActivity$PayAdatper$ViewHolder$$ViewBinder<T extends PayActivity.PayAdatper.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.type_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.type_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rb_pay, "field 'checkBox'");
    target.checkBox = (ImageView) finder.castView(view, R.id.rb_pay, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is kept as a plain View, so it is assigned without a castView check.
    target.line = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayActivity.PayAdatper.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: null means unbind has already run for this holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
      target.checkBox = null;
      target.line = null;
    }
  }
}
