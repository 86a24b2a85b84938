/*
 * Connects the input and scan buttons of ChooseEnterTypeActivity to its two click handlers, and
 * returns an unbinder that detaches them again. bind finds each view in source, stores it in the
 * unbinder, and installs a debounced listener that forwards to the target method. unbind later
 * clears those same listeners, so both view fields must have been set by bind first.
 */
package com.bralevex.edu.module.base.deprecated;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChooseEnterTypeActivity$$ViewBinder<T extends ChooseEnterTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if R.id.input is absent from the layout,
    // so a missing button shows up at bind time rather than at click time.
    view = finder.findRequiredView(source, R.id.input, "method 'onInputTypeButtonClicked'");
    unbinder.inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputTypeButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.scan, "method 'onScanTypeButtonClicked'");
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanTypeButtonClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseEnterTypeActivity> implements Unbinder {
    private T target;

    View inputView;

    View scanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws here, because the first call nulls target after clearing the
      // listeners.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      inputView.setOnClickListener(null);
      scanView.setOnClickListener(null);
    }
  }
}
