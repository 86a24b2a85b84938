/*
 * Binds AdviseFragment's content edit box and character counter onto its fields and sends
 * tv_submit clicks to its onClick. bind returns an unbinder that clears both fields and removes
 * the click listener. A second unbind throws IllegalStateException.
 */
package com.bralevex.edu.module.message.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AdviseFragment$$ViewBinder<T extends AdviseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mContent = finder.castView(finder.<View>findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mCount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_count, "field 'mCount'"), R.id.tv_count, "field 'mCount'");
    // tv_submit has no field, so the unbinder keeps the view in order to detach its listener
    // later.
    view = finder.<View>findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    unbinder.tvSubmitView = view;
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

  protected static class InnerUnbinder<T extends AdviseFragment> implements Unbinder {
    private T target;

    View tvSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Once target has been cleared, any further unbind call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mContent = null;
      target.mCount = null;

      // Removing the listener stops the submit view from reaching a fragment whose bindings are
      // cleared.
      tvSubmitView.setOnClickListener(null);
    }
  }
}
