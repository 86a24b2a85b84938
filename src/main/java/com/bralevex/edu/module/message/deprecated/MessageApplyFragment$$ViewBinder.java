/*
 * Connects MessageApplyFragment's mListApply field to the list view with id list_message_apply in
 * the fragment's inflated layout, and returns an Unbinder that later sets that field back to null.
 * ButterKnife.bind(this, mView) in the fragment reaches this binder, so the field is set before
 * onCreateView calls setMode on it.
 */
package com.bralevex.edu.module.message.deprecated;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MessageApplyFragment$$ViewBinder<T extends MessageApplyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted field text only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.list_message_apply, "field 'mListApply'");
    target.mListApply = finder.castView(view, R.id.list_message_apply, "field 'mListApply'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MessageApplyFragment> implements Unbinder {
    private T target;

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
      target.mListApply = null;
    }
  }
}
