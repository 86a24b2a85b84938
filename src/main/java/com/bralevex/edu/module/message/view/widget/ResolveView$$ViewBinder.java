/*
 * Binds ResolveView's two PraiseView children by id and routes clicks on each to the target's
 * onClick through Butter Knife's debouncing listener. The unbinder keeps the two views so that,
 * when unbinding, it can remove their click listeners and clear the fields.
 */
package com.bralevex.edu.module.message.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "UnusedParameters" })
public class ResolveView$$ViewBinder<T extends ResolveView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_unpraise, "field 'mPvUnpraise' and method 'onClick'");
    target.mPvUnpraise = finder.castView(view, R.id.tv_unpraise, "field 'mPvUnpraise'");
    // Kept on the unbinder so the listener can be removed from this view without reading the
    // target field, which unbind sets to null.
    unbinder.viewUnpraise = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mPvPraise' and method 'onClick'");
    target.mPvPraise = finder.castView(view, R.id.tv_praise, "field 'mPvPraise'");
    unbinder.viewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ResolveView> implements Unbinder {
    private T target;

    View viewUnpraise;
    View viewPraise;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      viewUnpraise.setOnClickListener(null);
      target.mPvUnpraise = null;
      viewPraise.setOnClickListener(null);
      target.mPvPraise = null;
    }
  }
}
