/*
 * Binds PrivatePopwindow's four text views from the given source by id, failing with the quoted
 * field name when a required view is missing. The close and define views both forward clicks to
 * the popup's onClick through debouncing listeners, which ignore rapid repeat clicks. The returned
 * unbinder keeps those two views so that unbind can detach their listeners and null the fields; a
 * second unbind throws.
 */
package com.bralevex.edu.module.base.view.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class PrivatePopwindow$$ViewBinder<T extends PrivatePopwindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    // The message names both the field and the method because this one view feeds both.
    unbinder.tvCloseView = (View) finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = (TextView) finder.castView(unbinder.tvCloseView, R.id.tv_close, "field 'mTvClose'");
    unbinder.tvCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.tvDefineView = (View) finder.findRequiredView(source, R.id.tv_define, "field 'mTvDefine' and method 'onClick'");
    target.mTvDefine = (TextView) finder.castView(unbinder.tvDefineView, R.id.tv_define, "field 'mTvDefine'");
    unbinder.tvDefineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /** Simplest unbinder that nulls properties to not leak views. */
  protected static class InnerUnbinder<T extends PrivatePopwindow> implements Unbinder {
    private T target;

    View tvCloseView;

    View tvDefineView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so this guard makes a repeated call fail
      // instead of touching a released popup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvContent = null;
      // The listeners are detached so the views no longer hold a reference to the popup.
      tvCloseView.setOnClickListener(null);
      target.mTvClose = null;
      tvDefineView.setOnClickListener(null);
      target.mTvDefine = null;
    }
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
}
