/*
 * Fills the name text and the SwitchButton of one settings row into a SettingsAdapter.ViewHolder
 * when its constructor calls ButterKnife.bind, and returns an Unbinder that nulls both.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.SwitchButton;

public class MyDynamicSettingsActivity$SettingsAdapter$ViewHolder$$ViewBinder<T extends MyDynamicSettingsActivity.SettingsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    // Throws an exception naming mSwitch if switch_btn is missing from the row layout or is not a
    // SwitchButton, the type getView relies on for setChecked and its listener.
    target.mSwitch = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.switch_btn, "field 'mSwitch'"), R.id.switch_btn, "field 'mSwitch'");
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

    @Override public final void unbind() {
      // Stops a second unbind, which would otherwise run the field clearing on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mSwitch = null;
    }
  }
}
