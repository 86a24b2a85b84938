/*
 * Fills MarketFragment's view fields from a layout by resource id and returns an Unbinder that
 * later clears them. bind looks up each id through the Finder and casts the view to the field's
 * type where needed. Views bound as required must exist. The common_head_content lookup is
 * optional, so that field can stay null. InnerUnbinder keeps the target until unbind runs, then
 * nulls all six fields and drops its reference, so the bindings can be cleared only once.
 */
package com.bralevex.edu.module.market;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MarketFragment$$ViewBinder<T extends MarketFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is passed to the Finder to name the field when the required
    // view is absent.
    view = finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'");
    target.mListCommunity = finder.castView(view, R.id.list_community, "field 'mListCommunity'");
    view = finder.findRequiredView(source, R.id.navigationbar, "field 'mCommonHead'");
    target.mCommonHead = finder.castView(view, R.id.navigationbar, "field 'mCommonHead'");
    view = finder.findRequiredView(source, R.id.layout_view, "field 'mLayoutView'");
    // Fields declared as plain View take the found view directly, with no cast.
    target.mLayoutView = view;
    // A null description makes this lookup optional: a layout without this id leaves
    // mCommonHeadContent null, which matches its @Nullable annotation.
    view = finder.findOptionalView(source, R.id.common_head_content, null);
    target.mCommonHeadContent = finder.castView(view, R.id.common_head_content, "field 'mCommonHeadContent'");
    view = finder.findRequiredView(source, R.id.common_head_left, "field 'mCommonHeadLeft'");
    target.mCommonHeadLeft = finder.castView(view, R.id.common_head_left, "field 'mCommonHeadLeft'");
    view = finder.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
    target.mHeadBg = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call target is null, so a second unbind throws instead of touching a
     * fragment that was already released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is separate from the final unbind() so a subclass can override it to clear more fields
     * while keeping the single-use check.
     */
    protected void unbind(T target) {
      target.mListCommunity = null;
      target.mCommonHead = null;
      target.mLayoutView = null;
      target.mCommonHeadContent = null;
      target.mCommonHeadLeft = null;
      target.mHeadBg = null;
    }
  }
}
