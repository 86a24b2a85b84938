/*
 * Binds the news list screen's pull-to-refresh list into its mListInfo field and returns an
 * unbinder that nulls that field again. The lookup is required, so a layout without the id fails
 * during bind with the quoted field name in the message.
 */
package com.bralevex.edu.module.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class InfomationListActivity$$ViewBinder<T extends com.bralevex.edu.module.community.InfomationListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_information, "field 'mListInfo'");
    target.mListInfo = finder.castView(view, R.id.list_information, "field 'mListInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.community.InfomationListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListInfo = null;
    }
  }
}
