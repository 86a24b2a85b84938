/*
 * Binds the notify fragment's list field to the list view found in a source and returns an
 * unbinder for it. The unbinder holds the fragment until unbind, which nulls mListNotify and then
 * releases the fragment.
 */
package com.bralevex.edu.module.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MessageNotifyFragment$$ViewBinder<T extends MessageNotifyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_message_notify, "field 'mListNotify'");
    target.mListNotify = finder.castView(view, R.id.list_message_notify, "field 'mListNotify'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageNotifyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because the target is released after the first unbind, a second call finds it null and
      // throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListNotify = null;
    }
  }
}
