/*
 * Attaches InfomationListActivity's mListInfo field to the list_information view found in the
 * given source, then returns an unbinder that later clears that field. The unbinder works once and
 * rejects a second call.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class InfomationListActivity$$ViewBinder<T extends InfomationListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails the bind, naming mListInfo, when list_information is absent, and
    // castView then checks that the view is a PullToRefreshListView.
    target.mListInfo = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.list_information, "field 'mListInfo'"), R.id.list_information, "field 'mListInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InfomationListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target acts as the bound flag. It is nulled after the fields are cleared, so a second
      // unbind throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListInfo = null;
    }
  }
}
