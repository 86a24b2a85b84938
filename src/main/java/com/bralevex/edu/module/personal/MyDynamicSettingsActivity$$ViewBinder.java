/*
 * Finds the required list view in the source, casts it, and stores it in the activity's
 * mListSettings field. It returns an unbinder made by the overridable createUnbinder, and that
 * unbinder later sets the field back to null.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyDynamicSettingsActivity$$ViewBinder<T extends MyDynamicSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_settings, "field 'mListSettings'");
    target.mListSettings = (ListView) finder.castView(view, R.id.list_settings, "field 'mListSettings'");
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

    @Override
    public final void unbind() {
      // The unbinder forgets its target after one use, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListSettings = null;
    }
  }
}
