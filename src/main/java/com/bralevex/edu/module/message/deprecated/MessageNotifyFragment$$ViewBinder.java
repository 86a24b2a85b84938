/*
 * Connects MessageNotifyFragment's mListNotify field to the view with id list_message_notify in
 * the fragment's layout, and returns an Unbinder that clears that field again. It runs inside
 * ButterKnife.bind(this, mView), which has to come before onCreateView touches mListNotify.
 */
package com.bralevex.edu.module.message.deprecated;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MessageNotifyFragment$$ViewBinder<T extends MessageNotifyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_message_notify, "field 'mListNotify'");
    target.mListNotify = finder.castView(view, R.id.list_message_notify, "field 'mListNotify'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MessageNotifyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListNotify = null;
    }
  }
}
