/*
 * Connects BindWxActivity to its layout: bind looks up each required view by id, casts it into the
 * activity's matching field, and attaches debouncing click listeners to the verify-code, bind and
 * protocol views that call back into the activity. The three clickable views are also kept on the
 * returned unbinder. Its unbind, valid only after bind, nulls the fields and detaches those
 * listeners, and a second call throws.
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

public class BindWxActivity$$ViewBinder<T extends BindWxActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and handler, so a missing id fails here with a
    // readable error instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mFetchVerifyCode' and method 'onFetchVerifyCode'");
    target.mFetchVerifyCode = finder.castView(view, R.id.tv_code, "field 'mFetchVerifyCode'");
    // Kept so unbind can clear the listener without looking the view up again.
    unbinder.codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFetchVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onRegisterClicked'");
    target.mTvBind = finder.castView(view, R.id.tv_bind, "field 'mTvBind'");
    unbinder.bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro' and method 'onClick'");
    target.mTvPro = finder.castView(view, R.id.tv_pro, "field 'mTvPro'");
    unbinder.proView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Unlike the other two handlers, this one receives the clicked view, which onClick
        // compares against mTvPro.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_sel, "field 'mCbSel'");
    target.mCbSel = finder.castView(view, R.id.cb_sel, "field 'mCbSel'");
    return unbinder;
  }

  /**
   * Protected factory so a binder for a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BindWxActivity> implements Unbinder {
    private T target;

    View codeView;

    View bindView;

    View proView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEtPhone = null;
      target.mEtCode = null;
      codeView.setOnClickListener(null);
      target.mFetchVerifyCode = null;
      bindView.setOnClickListener(null);
      target.mTvBind = null;
      proView.setOnClickListener(null);
      target.mTvPro = null;
      target.mCbSel = null;
    }
  }
}
