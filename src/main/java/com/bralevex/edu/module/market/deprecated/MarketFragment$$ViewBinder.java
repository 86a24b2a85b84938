/*
 * Binds the six view fields of a MarketFragment from a layout source and returns an Unbinder that
 * later clears them. bind looks up each view through the Finder, casts it where the field type
 * needs it and assigns it straight into the target's fields. The InnerUnbinder keeps the target
 * until unbind runs, then nulls every bound field and drops its own reference, so it can be used
 * only once.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MarketFragment$$ViewBinder<T extends MarketFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created up front and holds the same target whose fields are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'");
    target.mListCommunity = finder.castView(view, R.id.list_community, "field 'mListCommunity'");
    view = finder.findRequiredView(source, R.id.navigationbar, "field 'mCommonHead'");
    target.mCommonHead = finder.castView(view, R.id.navigationbar, "field 'mCommonHead'");
    view = finder.findRequiredView(source, R.id.layout_view, "field 'mLayoutView'");
    // mLayoutView is declared as a plain View, so the found view is assigned without a cast.
    target.mLayoutView = view;
    // This is the only optional lookup, matching the @Nullable field, so mCommonHeadContent may
    // end up null when the layout lacks that id.
    view = finder.findOptionalView(source, R.id.common_head_content, null);
    target.mCommonHeadContent = finder.castView(view, R.id.common_head_content, "field 'mCommonHeadContent'");
    view = finder.findRequiredView(source, R.id.common_head_left, "field 'mCommonHeadLeft'");
    target.mCommonHeadLeft = finder.castView(view, R.id.common_head_left, "field 'mCommonHeadLeft'");
    view = finder.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
    target.mHeadBg = view;
    return unbinder;
  }

  /**
   * Protected factory hook, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already nulled and fails here instead of touching a
      // released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields assigned in bind.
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
