/*
 * Binds the three views of ForgetPwdStep2Activity to its fields: the countdown label, the phone
 * label and the code input. No listeners are added here, so the unbinder keeps no views and its
 * unbind only nulls those fields. The activity attaches its own editor listener after binding.
 */
package com.bralevex.edu.module.base.deprecated;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ForgetPwdStep2Activity$$ViewBinder<T extends ForgetPwdStep2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails with the quoted field name if the id is absent, and castView
    // fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.verify_contdown, "field 'mCowntDown'");
    target.mCowntDown = finder.castView(view, R.id.verify_contdown, "field 'mCowntDown'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode'");
    target.mVerifyCode = finder.castView(view, R.id.verify_code, "field 'mVerifyCode'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdStep2Activity> implements Unbinder {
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

    protected void unbind(T target) {
      target.mCowntDown = null;
      target.mPhone = null;
      target.mVerifyCode = null;
    }
  }
}
