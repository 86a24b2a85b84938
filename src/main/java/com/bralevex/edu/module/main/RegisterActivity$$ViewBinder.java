/*
 * Binds RegisterActivity's views for ButterKnife. It finds seven views in source and stores five
 * in the activity's fields: the fetch button, phone field, verify code field, agreement link and
 * checkbox. Four of the views get debouncing click listeners. InnerUnbinder holds exactly those
 * four views so unbind can detach their listeners and null the five fields.
 */
package com.bralevex.edu.module.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.PhoneEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The fetch button is both a field and a click target, so it is cast onto mFetchVerifyCode and
    // also recorded on the unbinder.
    view = finder.findRequiredView(source, R.id.fetch_verify_code, "field 'mFetchVerifyCode' and method 'onFetchVerifyCode'");
    target.mFetchVerifyCode = (TextView) finder.castView(view, R.id.fetch_verify_code, "field 'mFetchVerifyCode'");
    unbinder.fetchVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFetchVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.username, "field 'mPhone'");
    // castView fails with the quoted description if the view at R.id.username is not a
    // PhoneEditText.
    target.mPhone = (PhoneEditText) finder.castView(view, R.id.username, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode'");
    target.mVerifyCode = (EditText) finder.castView(view, R.id.verify_code, "field 'mVerifyCode'");
    // The agreement link is both a field, underlined in onCreate, and a click target that opens
    // the agreement screen.
    view = finder.findRequiredView(source, R.id.protrol, "field 'mProtrol' and method 'onProtolClicked'");
    target.mProtrol = (TextView) finder.castView(view, R.id.protrol, "field 'mProtrol'");
    unbinder.protrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtolClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
    target.mCheckBox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
    // Register and login are click-only views, kept on the unbinder but assigned to no activity
    // field.
    view = finder.findRequiredView(source, R.id.register, "method 'onRegisterClicked'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onLoginClicked'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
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
      // Throws on a second call because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached through the views stored on the unbinder rather than through target's
     * fields, since register and login have no fields.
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
