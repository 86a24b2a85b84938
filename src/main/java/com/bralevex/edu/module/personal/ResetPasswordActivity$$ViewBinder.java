/*
 * Connects ResetPasswordActivity's fields and click handlers to views in the inflated layout, and
 * can later undo that. bind looks up each required view by resource id, casts it into the matching
 * activity field, and gives the four clickable views a DebouncingOnClickListener that calls the
 * matching activity method. Those four views are also stored on an InnerUnbinder, so unbind can
 * detach their listeners as well as null the fields. unbind works once; calling it again throws.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in the layout and puts the description string in the
    // error message, so that text names what was missing.
    view = finder.findRequiredView(source, R.id.old_password, "field 'mOldPassword'");
    target.mOldPassword = (EditText) finder.castView(view, R.id.old_password, "field 'mOldPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'");
    target.mNewPassword = (EditText) finder.castView(view, R.id.new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'mConfirmPassword'");
    target.mConfirmPassword = (EditText) finder.castView(view, R.id.confirm_password, "field 'mConfirmPassword'");
    // This view is both a field and a click target, so the description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.old_see, "field 'mOldSee' and method 'onOldSeeClicked'");
    target.mOldSee = (ImageView) finder.castView(view, R.id.old_see, "field 'mOldSee'");
    // Stored so unbind can remove this listener later; nulling the activity field alone would
    // leave the listener attached.
    unbinder.oldSeeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap toggles once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
            target.onOldSeeClicked();
      }
    });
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
    // The confirm control is a TextView that acts as the submit button.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClicked'");
    target.mConfirm = (TextView) finder.castView(view, R.id.confirm, "field 'mConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
            target.onConfirmClicked();
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four views that have listeners, so unbind can reach them after bind
   * returns.
   */
  protected static class InnerUnbinder<T extends ResetPasswordActivity> implements Unbinder {
    private T target;

    View oldSeeView;

    View newSeeView;

    View confirmSeeView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled; the three text fields have no listener
     * and are only nulled.
     */
    protected void unbind(T target) {
      target.mOldPassword = null;
      target.mNewPassword = null;
      target.mConfirmPassword = null;
      oldSeeView.setOnClickListener(null);
      target.mOldSee = null;
      newSeeView.setOnClickListener(null);
      target.mNewSee = null;
      confirmSeeView.setOnClickListener(null);
      target.mConfirmSee = null;
      confirmView.setOnClickListener(null);
      target.mConfirm = null;
    }
  }
}
