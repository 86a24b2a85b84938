/*
 * Finds MyDynamicActivity's pager and radio-group menu by resource ID in the source, casts them to
 * their field types and stores them on the activity; both are required. The returned unbinder
 * nulls the same two fields and throws if it is called a second time.
 */
package com.bralevex.edu.module.personal;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

// Generated code from Butter Knife. Do not modify!
public class MyDynamicActivity$$ViewBinder<T extends com.bralevex.edu.module.personal.MyDynamicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rg_dynamic_menu, "field 'mDynamicMenu'");
    target.mDynamicMenu = (RadioGroup) finder.castView(view, R.id.rg_dynamic_menu, "field 'mDynamicMenu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.personal.MyDynamicActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the fields are cleared is what makes a second call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mViewPager = null;
      target.mDynamicMenu = null;
    }
  }
}
