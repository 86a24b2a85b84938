/*
 * Binds the one CheckBox of a size-grid row holder to the view with id size, for ButterKnife; the
 * returned unbinder nulls that field once and throws if unbind is called again.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChooseSizePopwindow$SizeAdapter$ViewHolder$$ViewBinder<T extends ChooseSizePopwindow.SizeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // This fails through the finder if the row layout has no size view or it is not a CheckBox. No
    // listener is set here because the adapter attaches one on every bind.
    target.mSize = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.size, "field 'mSize'"), R.id.size, "field 'mSize'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseSizePopwindow.SizeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mSize = null;
    }
  }
}
