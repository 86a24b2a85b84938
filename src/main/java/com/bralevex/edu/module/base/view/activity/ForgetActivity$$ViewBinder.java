/*
 * Wires a ForgetActivity's views into its fields and click handlers, and later undoes that wiring.
 * bind looks up each required view by resource id through the Finder and casts it into the
 * matching field. It attaches debouncing click listeners for the code, login, register and next
 * buttons, and records those four views in an InnerUnbinder. unbind later uses them to detach the
 * listeners, and a second unbind throws because the target reference is cleared after the first.
 */
package com.bralevex.edu.module.base.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found; InnerUnbinder.unbind later dereferences all four of those view fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIvCode = finder.castView(finder.<View>findRequiredView(source, R.id.iv_code, "field 'mIvCode'"), R.id.iv_code, "field 'mIvCode'");
    target.mEtPhone = finder.castView(finder.<View>findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    target.mEtCode = finder.castView(finder.<View>findRequiredView(source, R.id.et_code, "field 'mEtCode'"), R.id.et_code, "field 'mEtCode'");
    View view;
    // tv_code is both a bound field and a click source, so it is looked up once and reused for the
    // cast and the listener; the description names both uses, so a missing-view error reports each
    // of them.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mFetchVerifyCode' and method 'onFetchVerifyCode'");
    target.mFetchVerifyCode = finder.castView(view, R.id.tv_code, "field 'mFetchVerifyCode'");
    unbinder.viewCode = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap calls onFetchVerifyCode once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFetchVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onLoginClicked'");
    unbinder.viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onRegisterClicked'");
    unbinder.viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onNext'");
    unbinder.viewNext = view;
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

  /**
   * Holds the target and the four clickable views needed to detach listeners; a null target marks
   * the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ForgetActivity> implements Unbinder {
    private T target;

    View viewCode;

    View viewLogin;

    View viewRegister;

    View viewNext;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Reading into a local and checking for null makes a second unbind fail loudly instead of
      // repeating the teardown.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls the view fields and removes every listener set in bind, so the views stop holding the
     * activity through the anonymous listeners; subclasses may override this hook, while the final
     * unbind keeps the null check and clears the target.
     */
    protected void unbind(T target) {
      target.mIvCode = null;
      target.mEtPhone = null;
      target.mEtCode = null;
      viewCode.setOnClickListener(null);
      target.mFetchVerifyCode = null;
      viewLogin.setOnClickListener(null);
      viewRegister.setOnClickListener(null);
      viewNext.setOnClickListener(null);
    }
  }
}
