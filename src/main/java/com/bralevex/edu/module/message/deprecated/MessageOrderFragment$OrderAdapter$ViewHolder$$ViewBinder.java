/*
 * Fills the order-row holder's four text fields from a row view, each by a required id lookup and
 * cast, and returns an Unbinder that nulls the same four fields. The lookups run in the order
 * title, time, content, order number, so a missing id fails at the first absent view. Unbinding is
 * one-shot: after the first unbind the stored target is null, and a repeat call throws
 * IllegalStateException.
 */
package com.bralevex.edu.module.message.deprecated;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MessageOrderFragment$OrderAdapter$ViewHolder$$ViewBinder<T extends com.bralevex.edu.module.message.deprecated.MessageOrderFragment.OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSn'");
    target.mOrderSn = finder.castView(view, R.id.order_sn, "field 'mOrderSn'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.deprecated.MessageOrderFragment.OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears exactly the four fields set in bind, so a new binding needs a matching line here.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mTime = null;
      target.mContent = null;
      target.mOrderSn = null;
    }
  }
}
