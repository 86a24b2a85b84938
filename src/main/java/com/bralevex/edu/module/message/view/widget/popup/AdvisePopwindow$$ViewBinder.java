/*
 * Connects the three action views of AdvisePopwindow inside source, which is the inflated dialog
 * passed to ButterKnife.bind. Each required view is found by id, cast into its field, kept in the
 * unbinder, and given a debouncing listener that forwards to AdvisePopwindow.onClick, where the
 * view id picks the action. The returned InnerUnbinder reverses all of this one time only.
 */
package com.bralevex.edu.module.message.view.widget.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AdvisePopwindow$$ViewBinder<T extends com.bralevex.edu.module.message.view.widget.popup.AdvisePopwindow>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
    target.mTvCopy = finder.castView(view, R.id.tv_copy, "field 'mTvCopy'");
    unbinder.viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onClick'");
    target.mTvDel = finder.castView(view, R.id.tv_del, "field 'mTvDel'");
    unbinder.viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view, tv_cancel, fills the field mClose, and the unbinder keeps it as
    // viewTvCancel.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mClose' and method 'onClick'");
    target.mClose = finder.castView(view, R.id.tv_cancel, "field 'mClose'");
    unbinder.viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.view.widget.popup.AdvisePopwindow>
      implements Unbinder {
    /**
     * The target is cleared once unbind has run, which is how a second call is detected.
     */
    private T target;

    View viewTvCopy;

    View viewTvDel;

    View viewTvCancel;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws instead of detaching the
      // listeners again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only the three listeners set here are removed; the dismiss listener that createContentView
     * put on the outer frame stays in place.
     */
    protected void unbind(T target) {
      viewTvCopy.setOnClickListener(null);
      target.mTvCopy = null;

      viewTvDel.setOnClickListener(null);
      target.mTvDel = null;

      viewTvCancel.setOnClickListener(null);
      target.mClose = null;
    }
  }
}
