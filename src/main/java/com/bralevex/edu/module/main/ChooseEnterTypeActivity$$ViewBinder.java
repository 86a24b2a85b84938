/*
 * Connects the buttons with ids input and scan to their click handlers on the activity. It returns
 * an unbinder that keeps both views, so unbind can detach their listeners without looking them up
 * again. The unbinder may be used once only.
 */
package com.bralevex.edu.module.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChooseEnterTypeActivity$$ViewBinder<T extends ChooseEnterTypeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws if the layout lacks this view; the string names the handler for error reporting.
    view = finder.findRequiredView(source, R.id.input, "method 'onInputTypeButtonClicked'");
    unbinder.inputView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous debounced click has
    // settled. A quick double tap therefore calls the handler once.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseEnterTypeActivity> implements Unbinder {
    private T target;

    View inputView;

    View scanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws here because target is set to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listeners releases the anonymous listener objects, which hold a reference to
      // the target activity.
      inputView.setOnClickListener(null);
      scanView.setOnClickListener(null);
    }
  }
}
