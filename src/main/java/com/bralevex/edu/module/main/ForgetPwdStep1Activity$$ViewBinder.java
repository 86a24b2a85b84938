/*
 * Wires the first password-recovery screen's views to its fields and handlers, and can later undo
 * that wiring. bind looks up the phone input and its delete icon in the given source and stores
 * them on the target. It attaches a text watcher that passes each finished edit to
 * phoneAfterTextChangedListener, and a debounced click listener that calls onPhoneDelClicked. The
 * returned InnerUnbinder keeps those views and the watcher, so unbind can detach exactly what bind
 * attached.
 */
package com.bralevex.edu.module.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.PhoneEditText;

public class ForgetPwdStep1Activity$$ViewBinder<T extends ForgetPwdStep1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing instead of returning null, so the cast and
    // listener setup below can assume a real view.
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'phoneAfterTextChangedListener'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    unbinder.phoneView = view;
    // The watcher is kept on the unbinder because removeTextChangedListener needs this same
    // instance; only afterTextChanged does any work.
    unbinder.phoneViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // castParam hands the Editable over as the CharSequence the target method declares.
        target.phoneAfterTextChangedListener(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "phoneAfterTextChangedListener", 0));
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.phoneViewTextWatcher);
    view = finder.findRequiredView(source, R.id.phone_del, "field 'mPhoneDel' and method 'onPhoneDelClicked'");
    target.mPhoneDel = finder.castView(view, R.id.phone_del, "field 'mPhoneDel'");
    unbinder.phoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPhoneDelClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views that received listeners; the target is nulled after the first
   * unbind and marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends ForgetPwdStep1Activity> implements Unbinder {
    private T target;

    View phoneView;

    TextWatcher phoneViewTextWatcher;

    View phoneDelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the watcher and click listener before nulling the fields, so no callback can reach a
     * target whose views are gone.
     */
    protected void unbind(T target) {
      ((TextView) phoneView).removeTextChangedListener(phoneViewTextWatcher);
      phoneViewTextWatcher = null;
      target.mPhone = null;

      phoneDelView.setOnClickListener(null);
      target.mPhoneDel = null;

    }
  }
}
