/*
 * Connects SearchActivity's hot tag layout, search field and cancel button. bind casts hot_key and
 * ed_search into mHotKeyList and mSearch and attaches a click listener on cancel that calls
 * onCancelClicked. The cancel view is kept in the unbinder so its listener can be removed later.
 */
package com.bralevex.edu.module.community;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.hot_key, "field 'mHotKeyList'");
    target.mHotKeyList = finder.castView(view, R.id.hot_key, "field 'mHotKeyList'");
    view = finder.findRequiredView(source, R.id.ed_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.ed_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    unbinder.cancelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onCancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View cancelView;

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
      target.mHotKeyList = null;
      target.mSearch = null;

      // Detaching the listener stops a tap after unbinding from calling into the cleared activity.
      cancelView.setOnClickListener(null);
    }
  }
}
