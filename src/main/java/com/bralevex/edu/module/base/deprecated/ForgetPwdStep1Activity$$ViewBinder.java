/*
 * Binds the phone field and its clear icon in ForgetPwdStep1Activity. The field gets a TextWatcher
 * that reports every finished edit to phoneAfterTextChangedListener, and the icon gets a debounced
 * click that calls onPhoneDelClicked. Both views and the watcher are kept in the unbinder, so
 * unbind can detach exactly the listener objects added here and then null the activity's fields.
 */
package com.bralevex.edu.module.base.deprecated;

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
import com.bralevex.edu.module.base.view.widget.deprecated.PhoneEditText;

public class ForgetPwdStep1Activity$$ViewBinder<T extends ForgetPwdStep1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'phoneAfterTextChangedListener'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    unbinder.phoneView = view;
    // The watcher is stored before it is added because removeTextChangedListener needs the same
    // instance during unbind.
    unbinder.phoneViewTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        // castParam converts the Editable to the handler's parameter type, and its strings name
        // the listener and method for its error message. Only afterTextChanged forwards anything;
        // the other two callbacks are empty.
        target.phoneAfterTextChangedListener(finder.castParam(p0, "afterTextChanged", 0, "phoneAfterTextChangedListener", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.phoneViewTextWatcher);
    view = finder.findRequiredView(source, R.id.phone_del, "field 'mPhoneDel' and method 'onPhoneDelClicked'");
    target.mPhoneDel = finder.castView(view, R.id.phone_del, "field 'mPhoneDel'");
    unbinder.phoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneDelClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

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
      T target = this.target;
      // Calling unbind twice throws, since the first call nulls target only after the watcher,
      // click listener and fields have been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      ((TextView) phoneView).removeTextChangedListener(phoneViewTextWatcher);
      phoneViewTextWatcher = null;
      target.mPhone = null;

      phoneDelView.setOnClickListener(null);
      target.mPhoneDel = null;
    }
  }
}
