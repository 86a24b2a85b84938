/*
 * Binds the school-code screen. The code text field goes into the target's field, and the confirm
 * and cancel views get debounced listeners that call onSureClicked and onCancelClicked. Only the
 * two clickable views are kept on the returned unbinder. On unbind, it removes their listeners and
 * clears the text-field reference; a second unbind throws.
 */
package com.bralevex.edu.module.base.deprecated;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class InputSchoolCodeActivity$$ViewBinder<T extends InputSchoolCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InputSchoolCodeActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mSchoolCode = finder.castView(finder.findRequiredView(source, R.id.school_code, "field 'mSchoolCode'"), R.id.school_code, "field 'mSchoolCode'");
    View view;
    // Views that are bound only for a click have no field on the target. The unbinder's copy is
    // the only reference used later to detach the listener.
    view = finder.findRequiredView(source, R.id.sure, "method 'onSureClicked'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSureClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClicked();
      }
    });
    return unbinder;
  }

  protected InputSchoolCodeActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InputSchoolCodeActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InputSchoolCodeActivity> implements Unbinder {
    private T target;

    View sureView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mSchoolCode = null;
      sureView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
    }
  }
}
