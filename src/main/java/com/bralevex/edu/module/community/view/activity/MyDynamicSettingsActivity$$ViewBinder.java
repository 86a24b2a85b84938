/*
 * Fills MyDynamicSettingsActivity.mListSettings from the list_settings view when ButterKnife.bind
 * runs in onCreate, and returns an Unbinder that clears it. The lookup throws an exception with
 * the field name if the view is missing or is not a ListView. unbind may be called once; a second
 * call throws IllegalStateException.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyDynamicSettingsActivity$$ViewBinder<T extends MyDynamicSettingsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mListSettings = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_settings, "field 'mListSettings'"), R.id.list_settings, "field 'mListSettings'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyDynamicSettingsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListSettings = null;
    }
  }
}
