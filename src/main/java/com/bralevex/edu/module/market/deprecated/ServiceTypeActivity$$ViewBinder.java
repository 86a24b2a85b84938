/*
 * Binds the four view fields of a ServiceTypeActivity to views in its layout and returns an
 * Unbinder that clears them again. bind looks up each view by resource id through the Finder,
 * casts it to the field's type and assigns it. The returned InnerUnbinder nulls the same four
 * fields, and it can do so only once.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ServiceTypeActivity$$ViewBinder<T extends ServiceTypeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it holds the same target whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is used only to describe the field when the required view cannot be
    // found.
    view = finder.findRequiredView(source, R.id.img_product, "field 'mImgProduct'");
    target.mImgProduct = finder.castView(view, R.id.img_product, "field 'mImgProduct'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.list_refund_choice, "field 'mListRefundChoice'");
    target.mListRefundChoice = finder.castView(view, R.id.list_refund_choice, "field 'mListRefundChoice'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an InnerUnbinder subclass whose unbind(T) also
   * clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ServiceTypeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind() finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mImgProduct = null;
      target.mName = null;
      target.mSize = null;
      target.mListRefundChoice = null;
    }
  }
}
