/*
 * Binds a ForgetPwdActivity's two password fields and routes clicks on tv_login to onNext, then
 * undoes that on unbind. bind casts each required view into its field and keeps the clickable view
 * in InnerUnbinder so its listener can be removed later. A second unbind throws because the target
 * is cleared after the first.
 */
package com.bralevex.edu.module.base.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mEtPwd = finder.castView(finder.<View>findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'"), R.id.et_pwd, "field 'mEtPwd'");
    target.mEtRePwd = finder.castView(finder.<View>findRequiredView(source, R.id.et_pwd_reset, "field 'mEtRePwd'"), R.id.et_pwd_reset, "field 'mEtRePwd'");
    View view;
    // tv_login is bound to onNext; the view is kept on the unbinder so unbind can detach its
    // listener.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onNext'");
    unbinder.viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    private T target;

    View viewLogin;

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
     * Nulls both fields and detaches the listener, so the view no longer references the activity.
     */
    protected void unbind(T target) {
      target.mEtPwd = null;
      target.mEtRePwd = null;
      viewLogin.setOnClickListener(null);
    }
  }
}
