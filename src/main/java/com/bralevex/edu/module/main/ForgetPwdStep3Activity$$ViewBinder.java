/*
 * Wires the third recovery screen: the two password inputs are only assigned to fields. The two
 * eye icons are assigned and also given debounced click listeners that call onNewSeeClicked and
 * onConfirmSeeClicked. The unbinder keeps both icons so it can remove their listeners and null
 * every field on a single unbind.
 */
package com.bralevex.edu.module.main;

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
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup throws if the id is missing, so the icon is never null when the listener is
    // attached.
    view = finder.findRequiredView(source, R.id.new_see, "field 'mNewSee' and method 'onNewSeeClicked'");
    target.mNewSee = finder.castView(view, R.id.new_see, "field 'mNewSee'");
    unbinder.newSeeView = view;
    // The debounced listener ignores rapid repeat taps, so one tap toggles visibility once.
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
    // The password inputs get no listener, so only the fields need to be set.
    view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'mConfirmPassword'");
    target.mConfirmPassword = finder.castView(view, R.id.confirm_password, "field 'mConfirmPassword'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdStep3Activity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can clear the click listener later; the same holds for confirmSeeView.
     */
    View newSeeView;

    View confirmSeeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both icons lose their click listeners before their fields are nulled, and the password
     * fields are simply nulled.
     */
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
