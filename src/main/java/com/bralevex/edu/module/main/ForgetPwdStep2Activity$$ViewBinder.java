/*
 * Assigns the second recovery screen's three views, the countdown label, the phone label and the
 * code input, to the target's fields. No listeners are attached, so the unbinder only needs the
 * target, and unbinding just nulls those fields once.
 */
package com.bralevex.edu.module.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ForgetPwdStep2Activity$$ViewBinder<T extends ForgetPwdStep2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the id is absent from the layout, so the screen never runs with a null
    // view field.
    view = finder.findRequiredView(source, R.id.verify_contdown, "field 'mCowntDown'");
    target.mCowntDown = finder.castView(view, R.id.verify_contdown, "field 'mCowntDown'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode'");
    target.mVerifyCode = finder.castView(view, R.id.verify_code, "field 'mVerifyCode'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdStep2Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCowntDown = null;
      target.mPhone = null;
      target.mVerifyCode = null;
    }
  }
}
