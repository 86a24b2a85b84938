/*
 * Binds the views of the code-login screen to fields on LoginCodeActivity and sends clicks from
 * six views to the activity's single onClick method. Each view is looked up by resource id through
 * ButterKnife's Finder. bind fills the target's fields and records every clickable view in an
 * InnerUnbinder. That unbinder later detaches those listeners and nulls the fields, and it can be
 * used only once per bind.
 */
package com.bralevex.edu.module.base.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

public class LoginCodeActivity$$ViewBinder<T extends LoginCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method so that error points at the right binding.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    // The view is kept in the unbinder so its listener can still be removed after the target's
    // field has been nulled.
    unbinder.tvLoginView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap on login
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'mTvWx' and method 'onClick'");
    target.mTvWx = finder.castView(view, R.id.tv_wx, "field 'mTvWx'");
    unbinder.tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone and code fields get no listener, so the unbinder stores nothing for them.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mFetchVerifyCode' and method 'onClick'");
    target.mFetchVerifyCode = finder.castView(view, R.id.tv_code, "field 'mFetchVerifyCode'");
    unbinder.tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro' and method 'onClick'");
    target.mTvPro = finder.castView(view, R.id.tv_pro, "field 'mTvPro'");
    unbinder.tvProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_sel, "field 'mCbSel'");
    target.mCbSel = finder.castView(view, R.id.cb_sel, "field 'mCbSel'");
    // lyt_body and iv_icon are bound only for clicks and have no activity field, so the unbinder
    // holds the only reference to them.
    view = finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.lytBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "method 'onClick'");
    unbinder.ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook that lets a subclass supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that received a listener, so unbind can undo exactly what bind
   * did.
   */
  protected static class InnerUnbinder<T extends LoginCodeActivity> implements Unbinder {
    private T target;

    View tvLoginView;

    View tvWxView;

    View tvCodeView;

    View tvProView;

    View lytBodyView;

    View ivIconView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws instead of touching
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared and the matching field nulled, so no view keeps a reference back to
     * the activity.
     */
    protected void unbind(T target) {
      tvLoginView.setOnClickListener(null);
      target.mTvLogin = null;

      tvWxView.setOnClickListener(null);
      target.mTvWx = null;
      target.mEtPhone = null;
      target.mEtCode = null;
      tvCodeView.setOnClickListener(null);
      target.mFetchVerifyCode = null;

      tvProView.setOnClickListener(null);
      target.mTvPro = null;
      target.mCbSel = null;
      lytBodyView.setOnClickListener(null);

      ivIconView.setOnClickListener(null);
    }
  }
}
