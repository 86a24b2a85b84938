/*
 * Wires the remark popup's text field and counter label into its fields, and routes clicks on four
 * views to its onClick through debouncing listeners. Each clicked view is kept on the unbinder so
 * unbind can remove its listener. findRequiredView fails if an id is missing from the source view,
 * and a second unbind throws.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RemarkPopupwindow$$ViewBinder<T extends RemarkPopupwindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each click view can be stored on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    // All four click views call the same onClick, which switches on the view id; lyt_rect has no
    // case there, so its click does nothing in onClick.
    view = finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.view2131165689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
    unbinder.view2131166122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
    unbinder.view2131165744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.view2131165515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RemarkPopupwindow> implements Unbinder {
    private T target;

    View view2131165689;

    View view2131166122;

    View view2131165744;

    View view2131165515;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a repeated call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Drops the field references, then detaches the listeners so the views no longer call into the
     * popup.
     */
    protected void unbind(T target) {
      target.mEtContent = null;
      target.mTvCount = null;

      view2131165689.setOnClickListener(null);
      view2131166122.setOnClickListener(null);
      view2131165744.setOnClickListener(null);
      view2131165515.setOnClickListener(null);
    }
  }
}
