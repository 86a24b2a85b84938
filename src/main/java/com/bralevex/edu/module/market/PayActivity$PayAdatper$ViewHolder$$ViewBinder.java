/*
 * Looks up the three views of one payment-type row inside source, which is the row's inflated
 * view, and stores them on the holder. The returned unbinder nulls them once and throws if unbind
 * is called a second time. No click listeners are set here, so taps on a row reach the list's item
 * click listener.
 */
package com.bralevex.edu.module.market;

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
    // Each lookup fails if its id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.type_name, "field 'name'");
    target.name = finder.castView(view, R.id.type_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rb_pay, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.rb_pay, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so no cast is needed.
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
