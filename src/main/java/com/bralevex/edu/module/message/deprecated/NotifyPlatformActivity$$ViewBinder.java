/*
 * Connects the activity's pager and radio menu to mViewPager and mMessageMenu by required id
 * lookup, pager first, and returns an Unbinder that nulls both. The unbinder works once: it clears
 * the fields, drops its target and throws IllegalStateException if unbind is called again.
 */
package com.bralevex.edu.module.message.deprecated;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class NotifyPlatformActivity$$ViewBinder<T extends com.bralevex.edu.module.message.deprecated.NotifyPlatformActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rg_message_menu, "field 'mMessageMenu'");
    target.mMessageMenu = finder.castView(view, R.id.rg_message_menu, "field 'mMessageMenu'");
    return unbinder;
  }

  /**
   * Override point for a subclass binder whose unbinder clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.deprecated.NotifyPlatformActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Called only from unbind above, after the already-cleared check has passed.
     */
    protected void unbind(T target) {
      target.mViewPager = null;
      target.mMessageMenu = null;
    }
  }
}
