/*
 * Wires SettingPwdActivity to its layout for ButterKnife. bind looks up five views in source and
 * stores four of them in the activity's fields. It also attaches debouncing click listeners that
 * forward to the activity's three click handlers. The returned InnerUnbinder keeps the three views
 * that got listeners, so unbind can later detach those listeners and null every field that bind
 * set.
 */
package com.bralevex.edu.module.base.deprecated;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class SettingPwdActivity$$ViewBinder<T extends SettingPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so a
    // layout missing any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.new_see, "field 'mNewSee' and method 'onNewSeeClicked'");
    target.mNewSee = (ImageView) finder.castView(view, R.id.new_see, "field 'mNewSee'");
    unbinder.newSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewSeeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_see, "field 'mConfirmSee' and method 'onConfirmSeeClicked'");
    target.mConfirmSee = (ImageView) finder.castView(view, R.id.confirm_see, "field 'mConfirmSee'");
    unbinder.confirmSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmSeeClicked();
      }
    });
    // The two password fields get no listener, so the unbinder does not keep them; only the
    // activity fields are cleared later.
    view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'");
    target.mNewPassword = (EditText) finder.castView(view, R.id.new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'mConfirmPassword'");
    target.mConfirmPassword = (EditText) finder.castView(view, R.id.confirm_password, "field 'mConfirmPassword'");
    // The confirm button is found only for its click handler and is stored on no activity field.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirmClicked'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingPwdActivity> implements Unbinder {
    private T target;

    View newSeeView;

    View confirmSeeView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so bindings are cleared at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      newSeeView.setOnClickListener(null);
      target.mNewSee = null;
      confirmSeeView.setOnClickListener(null);
      target.mConfirmSee = null;
      target.mNewPassword = null;
      target.mConfirmPassword = null;

      confirmView.setOnClickListener(null);
    }
  }
}
