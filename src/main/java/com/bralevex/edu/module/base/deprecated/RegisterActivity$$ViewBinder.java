/*
 * Binds the registration screen. Four fields are filled from required views by cast, and four
 * views receive debounced click listeners that call the target's verify-code, protocol, register
 * and login handlers. The verify-code button and the protocol link are both a field and a click
 * target, so the same view is cast into the field and also recorded on the unbinder. The unbinder
 * keeps every clickable view so that unbind can detach each listener and null the target's fields;
 * a second call throws.
 */
package com.bralevex.edu.module.base.deprecated;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.deprecated.PhoneEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    RegisterActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fetch_verify_code, "field 'mFetchVerifyCode' and method 'onFetchVerifyCode'");
    target.mFetchVerifyCode = finder.castView(view, R.id.fetch_verify_code, "field 'mFetchVerifyCode'");
    unbinder.fetchVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFetchVerifyCode();
      }
    });
    // The phone field comes from the username id and is cast to PhoneEditText. The cast is checked
    // here, so a layout with another view type under that id fails at bind time instead of on
    // first use.
    target.mPhone = finder.castView(finder.findRequiredView(source, R.id.username, "field 'mPhone'"), R.id.username, "field 'mPhone'");
    target.mVerifyCode = finder.castView(finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode'"), R.id.verify_code, "field 'mVerifyCode'");
    view = finder.findRequiredView(source, R.id.protrol, "field 'mProtrol' and method 'onProtolClicked'");
    target.mProtrol = finder.castView(view, R.id.protrol, "field 'mProtrol'");
    unbinder.protrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onProtolClicked();
      }
    });
    target.mCheckBox = finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'"), R.id.checkbox, "field 'mCheckBox'");
    // Register and login are click-only, so the unbinder is the only place that holds these views.
    view = finder.findRequiredView(source, R.id.register, "method 'onRegisterClicked'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRegisterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onLoginClicked'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoginClicked();
      }
    });
    return unbinder;
  }

  protected RegisterActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new RegisterActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View fetchVerifyCodeView;

    View protrolView;

    View registerView;

    View loginView;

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

    /**
     * Every listener is set to null alongside the field clears, so no bound click can reach the
     * activity after unbind.
     */
    protected void unbind(T target) {
      fetchVerifyCodeView.setOnClickListener(null);
      target.mFetchVerifyCode = null;
      target.mPhone = null;
      target.mVerifyCode = null;
      protrolView.setOnClickListener(null);
      target.mProtrol = null;
      target.mCheckBox = null;
      registerView.setOnClickListener(null);
      loginView.setOnClickListener(null);
    }
  }
}
