/*
 * Wires ChooseTypeActivity's input and scan views to its two click handlers through debouncing
 * listeners and sets no fields on the activity. The returned unbinder remembers both views so
 * unbind can detach the listeners, and it throws if called a second time.
 */
package com.bralevex.edu.module.base.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChooseTypeActivity$$ViewBinder<T extends ChooseTypeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required: if either id is absent from the layout, bind fails with this
    // description in the error.
    view = finder.findRequiredView(source, R.id.input, "method 'onInputTypeButtonClicked'");
    unbinder.inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInputTypeButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.scan, "method 'onScanTypeButtonClicked'");
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScanTypeButtonClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChooseTypeActivity> implements Unbinder {
    private T target;

    View inputView;

    View scanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only listeners are cleared, since this binder sets no activity fields.
     */
    protected void unbind(T target) {
      inputView.setOnClickListener(null);
      scanView.setOnClickListener(null);
    }
  }
}
