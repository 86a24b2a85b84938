/*
 * Binds MockActivity's radio group and three text fields by id and routes clicks on the two
 * buttons to its onClick. Each lookup is a required one, carrying a description of the field or
 * method that needs it. The returned unbinder keeps the button views so unbind can clear the
 * fields and detach both listeners.
 */
package com.bralevex.edu.module.base.view.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

public class MockActivity$$ViewBinder<T extends MockActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the button views found below can be kept on it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mOrderMenu = finder.castView((View) finder.findRequiredView(source, R.id.rg_type, "field 'mOrderMenu'"), R.id.rg_type, "field 'mOrderMenu'");
    target.mEtHost = finder.castView((View) finder.findRequiredView(source, R.id.tv_host, "field 'mEtHost'"), R.id.tv_host, "field 'mEtHost'");
    target.mEtToken = finder.castView((View) finder.findRequiredView(source, R.id.tv_token, "field 'mEtToken'"), R.id.tv_token, "field 'mEtToken'");
    target.mEtRefresh = finder.castView((View) finder.findRequiredView(source, R.id.tv_token_refresh, "field 'mEtRefresh'"), R.id.tv_token_refresh, "field 'mEtRefresh'");
    unbinder.loginButton = (View) finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a
    // double tap calls onClick once.
    unbinder.loginButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.changeButton = (View) finder.findRequiredView(source, R.id.btn_change, "method 'onClick'");
    unbinder.changeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to return its own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MockActivity> implements Unbinder {
    private T target;

    View loginButton;

    View changeButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: target is nulled after clearing, so a second call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls each bound field and removes both click listeners, so the buttons no longer hold the
     * activity.
     */
    protected void unbind(T target) {
      target.mOrderMenu = null;
      target.mEtHost = null;
      target.mEtToken = null;
      target.mEtRefresh = null;

      loginButton.setOnClickListener(null);
      changeButton.setOnClickListener(null);
    }
  }
}
