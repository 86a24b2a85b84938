/*
 * Connects the popup's copy, delete and cancel labels to its fields and routes a click on any of
 * them to the popup's onClick. For each label, bind finds the view as required, casts it into the
 * matching field, keeps the view in the unbinder and installs a debouncing click listener. unbind
 * removes those three listeners and nulls the fields, and it works only once.
 */
package com.bralevex.edu.module.personal.view.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AdvisePopwindow$$ViewBinder<T extends AdvisePopwindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
    target.mTvCopy = finder.castView(view, R.id.tv_copy, "field 'mTvCopy'");
    // The view is kept in the unbinder so that unbind can still remove its listener after the
    // target's field has been cleared.
    unbinder.copyView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables clicks after a handled one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onClick'");
    target.mTvDel = finder.castView(view, R.id.tv_del, "field 'mTvDel'");
    unbinder.delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mClose' and method 'onClick'");
    target.mClose = finder.castView(view, R.id.tv_cancel, "field 'mClose'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AdvisePopwindow> implements Unbinder {
    View copyView;

    View delView;

    View cancelView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listeners are cleared before the fields, so the views stop calling onClick on a target
      // whose fields are null.
      copyView.setOnClickListener(null);
      target.mTvCopy = null;
      delView.setOnClickListener(null);
      target.mTvDel = null;
      cancelView.setOnClickListener(null);
      target.mClose = null;
    }
  }
}
