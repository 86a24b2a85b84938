/*
 * Binds the register screen's views and click handlers onto a RegisterActivity and returns an
 * object that later undoes that binding. bind looks up each required view in the source by id,
 * casts it into the target's field and records each clickable view in an InnerUnbinder. It then
 * attaches a debouncing listener that forwards to the matching handler method on the target.
 * unbind may run once: it clears listeners and fields, then drops the target so a second call
 * throws.
 */
package com.bralevex.edu.module.base.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

@SuppressWarnings("ALL")
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mEtPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    target.mEtPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'"), R.id.et_pwd, "field 'mEtPwd'");
    target.mEtCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'"), R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mFetchVerifyCode' and method 'onFetchVerifyCode'");
    target.mFetchVerifyCode = finder.castView(view, R.id.tv_code, "field 'mFetchVerifyCode'");
    unbinder.mFetchVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFetchVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro' and method 'onProtolClicked'");
    target.mTvPro = finder.castView(view, R.id.tv_pro, "field 'mTvPro'");
    unbinder.mTvProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtolClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onRegisterClicked'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    unbinder.mTvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    // The login and forget views have no target field; the unbinder's reference is the only one
    // kept, and it is what lets unbind remove their listeners.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onLoginClicked'");
    unbinder.mTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'onForgetClicked'");
    unbinder.mTvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder subclass and extend
   * the clearing done in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Owns the clickable views found during bind, holding them until unbind detaches their
   * listeners.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View mFetchVerifyCodeView;

    View mTvProView;

    View mTvRegisterView;

    View mTvLoginView;

    View mTvForgetView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears each target field and detaches each listener in binding order, including the two
     * views that only the unbinder references.
     */
    protected void unbind(T target) {
      target.mEtPhone = null;
      target.mEtPwd = null;
      target.mEtCode = null;
      mFetchVerifyCodeView.setOnClickListener(null);
      target.mFetchVerifyCode = null;
      mTvProView.setOnClickListener(null);
      target.mTvPro = null;
      mTvRegisterView.setOnClickListener(null);
      target.mTvRegister = null;
      mTvLoginView.setOnClickListener(null);
      mTvForgetView.setOnClickListener(null);
    }
  }
}
