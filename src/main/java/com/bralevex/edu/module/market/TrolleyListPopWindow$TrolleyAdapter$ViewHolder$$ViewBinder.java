/*
 * Binds the six views of one cart row to a view holder's fields and clears them on unbind. bind
 * finds each of the name, price, size, count, add and minus views in source as required, casts it
 * to TextView or ImageView and assigns the matching field. It then returns an unbinder for the
 * holder. The unbinder may be used once: unbind nulls all six fields and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.bralevex.edu.module.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class TrolleyListPopWindow$TrolleyAdapter$ViewHolder$$ViewBinder<T extends TrolleyListPopWindow.TrolleyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = (TextView) finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) finder.castView(view, R.id.num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.add_num, "field 'mAddImg'");
    target.mAddImg = (ImageView) finder.castView(view, R.id.add_num, "field 'mAddImg'");
    view = finder.findRequiredView(source, R.id.minus_num, "field 'mMinusImg'");
    target.mMinusImg = (ImageView) finder.castView(view, R.id.minus_num, "field 'mMinusImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TrolleyListPopWindow.TrolleyAdapter.ViewHolder> implements Unbinder {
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
      target.mName = null;
      target.mPrice = null;
      target.mSize = null;
      target.mNum = null;
      target.mAddImg = null;
      target.mMinusImg = null;
    }
  }
}
