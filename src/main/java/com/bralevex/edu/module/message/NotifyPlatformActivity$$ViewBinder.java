/*
 * Connects NotifyPlatformActivity's two view fields to the layout. bind looks up each required
 * view by id, casts it to the field's type, assigns it, and returns an unbinder holding the
 * activity. The unbinder's unbind clears both fields and drops its reference, so a second call
 * throws IllegalStateException. The quoted field names go to the lookup and cast for use in their
 * error messages.
 */
package com.bralevex.edu.module.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class NotifyPlatformActivity$$ViewBinder<T extends NotifyPlatformActivity> implements ViewBinder<T> {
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NotifyPlatformActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mViewPager = null;
      target.mMessageMenu = null;
    }
  }
}
