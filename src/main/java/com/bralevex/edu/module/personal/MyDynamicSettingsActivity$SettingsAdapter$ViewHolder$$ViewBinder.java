/*
 * Binds one settings row: it finds the name text view and the switch in the row view and assigns
 * them to the holder's mName and mSwitch fields in that order. A missing view or a wrong type
 * fails inside the finder before the holder is returned. The returned unbinder clears both fields
 * once, and a repeated unbind throws.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.SwitchButton;

public class MyDynamicSettingsActivity$SettingsAdapter$ViewHolder$$ViewBinder<T extends MyDynamicSettingsActivity.SettingsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.switch_btn, "field 'mSwitch'");
    target.mSwitch = (SwitchButton) finder.castView(view, R.id.switch_btn, "field 'mSwitch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyDynamicSettingsActivity.SettingsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference both releases the holder and marks the bindings as cleared for the
      // check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mSwitch = null;
    }
  }
}
