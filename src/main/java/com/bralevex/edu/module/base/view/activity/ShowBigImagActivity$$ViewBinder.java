/*
 * Binds the activity's view pager field to the view with id view_pager and returns an unbinder
 * that sets the field back to null. Binding fails if the layout lacks that view. The unbinder may
 * be used once; a second unbind call throws.
 */
package com.bralevex.edu.module.base.view.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ShowBigImagActivity$$ViewBinder<T extends ShowBigImagActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    // castView turns the found View into the field's ViewPager type, and the string names the
    // field for error reporting.
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShowBigImagActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target reference also serves as the "already unbound" flag. It is nulled after the
      // first unbind, so a repeated call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mViewPager = null;
    }
  }
}
