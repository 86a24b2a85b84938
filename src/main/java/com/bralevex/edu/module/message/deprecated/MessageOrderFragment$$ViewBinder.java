/*
 * Looks up the fragment's list view by id and assigns it to mListOrder, then returns an Unbinder
 * that later clears that field. bind requires the view to be present in source. unbind works only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.bralevex.edu.module.message.deprecated;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MessageOrderFragment$$ViewBinder<T extends com.bralevex.edu.module.message.deprecated.MessageOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_message_order, "field 'mListOrder'");
    target.mListOrder = finder.castView(view, R.id.list_message_order, "field 'mListOrder'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.deprecated.MessageOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared for the null check above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mListOrder = null;
    }
  }
}
