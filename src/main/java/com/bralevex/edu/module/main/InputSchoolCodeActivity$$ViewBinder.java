/*
 * Binds InputSchoolCodeActivity's views for ButterKnife. The code field is stored on the activity,
 * and the sure and cancel buttons get debouncing click listeners that call onSureClicked and
 * onCancelClicked. InnerUnbinder keeps those two buttons so unbind can detach their listeners and
 * clear the field.
 */
package com.bralevex.edu.module.main;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class InputSchoolCodeActivity$$ViewBinder<T extends InputSchoolCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.school_code, "field 'mSchoolCode'");
    target.mSchoolCode = (EditText) finder.castView(view, R.id.school_code, "field 'mSchoolCode'");
    // The buttons are looked up only for their clicks and are assigned to no activity field, so
    // the unbinder is their only holder here.
    view = finder.findRequiredView(source, R.id.sure, "method 'onSureClicked'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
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
      // Throws on a repeat call because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSchoolCode = null;

      sureView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
    }
  }
}
