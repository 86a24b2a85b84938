/*
 * Binds MyCenterActivity's view fields from the layout and clears them again. bind looks up each
 * view by id, casts it to the field's type and stores it on the target, then returns an Unbinder
 * holding that target. The first call to unbind nulls every bound field, and a second call throws.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MyCenterActivity$$ViewBinder<T extends MyCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups and returned at the end, so the caller can later release the
    // fields set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View listView = (View) finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'");
    target.mListCommunity = (PullToRefreshListView) finder.castView(listView, R.id.list_community,
        "field 'mListCommunity'");
    View headView = (View) finder.findRequiredView(source, R.id.navigationbar, "field 'mCommonHead'");
    target.mCommonHead = (ViewGroup) finder.castView(headView, R.id.navigationbar, "field 'mCommonHead'");
    View layoutView = (View) finder.findRequiredView(source, R.id.layout_view, "field 'mLayoutView'");
    target.mLayoutView = layoutView;
    // optional view: may be absent from the layout
    View headContentView = (View) finder.findOptionalView(source, R.id.common_head_content, null);
    target.mCommonHeadContent = (ViewGroup) finder.castView(headContentView, R.id.common_head_content,
        "field 'mCommonHeadContent'");
    View headBgView = (View) finder.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
    target.mHeadBg = headBgView;
    View headLeftView = (View) finder.findRequiredView(source, R.id.common_head_left, "field 'commonHeadLeft'");
    target.commonHeadLeft = (ViewGroup) finder.castView(headLeftView, R.id.common_head_left, "field 'commonHeadLeft'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only between bind and unbind; unbind drops the reference.
   */
  protected static class InnerUnbinder<T extends MyCenterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call is rejected rather than
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same six fields that bind assigned; a subclass can override this to clear more.
     */
    protected void unbind(T target) {
      target.mListCommunity = null;
      target.mCommonHead = null;
      target.mLayoutView = null;
      target.mCommonHeadContent = null;
      target.mHeadBg = null;
      target.commonHeadLeft = null;
    }
  }
}
