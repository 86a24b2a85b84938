/*
 * Fills SearchActivity's tag layout and search box when ButterKnife.bind runs, and wires the
 * cancel view to onCancelClicked. The returned Unbinder clears the two fields and removes the
 * click listener. It keeps its own reference to the cancel view because the activity has no field
 * for it.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mHotKeyList = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.hot_key, "field 'mHotKeyList'"), R.id.hot_key, "field 'mHotKeyList'");
    target.mSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_search, "field 'mSearch'"), R.id.ed_search, "field 'mSearch'");
    // Required like the fields, so a missing cancel view throws an exception that names
    // onCancelClicked.
    unbinder.cancelView = (View) finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls finish only once.
    unbinder.cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHotKeyList = null;
      target.mSearch = null;

      // Removing the listener stops the view from holding the target through the anonymous
      // listener.
      cancelView.setOnClickListener(null);
    }
  }
}
