/*
 * Wires the password-reset screen's views to its fields and click handlers, and returns an
 * unbinder that undoes that wiring. bind looks up each required view, casts it into the target's
 * field, keeps the two eye-icon views on the unbinder so their listeners can be removed later, and
 * gives them debounced listeners that call the target's toggle methods. unbind on the returned
 * object clears both listeners and nulls all four fields, and it can succeed only once.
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

public class ForgetPwdStep3Activity$$ViewBinder<T extends ForgetPwdStep3Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found. createUnbinder is the hook where a subclass can supply its own unbinder.
    ForgetPwdStep3Activity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.new_see, "field 'mNewSee' and method 'onNewSeeClicked'");
    target.mNewSee = finder.castView(view, R.id.new_see, "field 'mNewSee'");
    unbinder.newSeeView = view;
    // The debouncing listener ignores repeat taps that arrive before the first tap has been
    // handled, so one quick double tap toggles visibility once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNewSeeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_see, "field 'mConfirmSee' and method 'onConfirmSeeClicked'");
    target.mConfirmSee = finder.castView(view, R.id.confirm_see, "field 'mConfirmSee'");
    unbinder.confirmSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirmSeeClicked();
      }
    });
    // The two text fields have no click handler, so they are bound straight into fields and are
    // not kept on the unbinder.
    target.mNewPassword = finder.castView(finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'"), R.id.new_password, "field 'mNewPassword'");
    target.mConfirmPassword = finder.castView(finder.findRequiredView(source, R.id.confirm_password, "field 'mConfirmPassword'"), R.id.confirm_password, "field 'mConfirmPassword'");
    return unbinder;
  }

  protected ForgetPwdStep3Activity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ForgetPwdStep3Activity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdStep3Activity> implements Unbinder {
    private T target;

    View newSeeView;

    View confirmSeeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second call fails here instead of touching views that
      // were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      newSeeView.setOnClickListener(null);
      target.mNewSee = null;
      confirmSeeView.setOnClickListener(null);
      target.mConfirmSee = null;
      target.mNewPassword = null;
      target.mConfirmPassword = null;
    }
  }
}
