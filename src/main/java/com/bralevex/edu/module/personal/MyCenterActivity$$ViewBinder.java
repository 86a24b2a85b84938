/*
 * Looks up each of MyCenterActivity's bound views by resource ID in the given source, casts it to
 * the field's type and stores it on the activity, then returns an unbinder that later sets the
 * same six fields back to null. bind needs the layout holding these IDs to be in place already,
 * and the unbinder it returns can be used only once.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

// Generated code from Butter Knife. Do not modify!
public class MyCenterActivity$$ViewBinder<T extends com.bralevex.edu.module.personal.MyCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'");
    target.mListCommunity = (PullToRefreshListView) finder.castView(view, R.id.list_community, "field 'mListCommunity'");
    view = finder.findRequiredView(source, R.id.navigationbar, "field 'mCommonHead'");
    target.mCommonHead = (ViewGroup) finder.castView(view, R.id.navigationbar, "field 'mCommonHead'");
    view = finder.findRequiredView(source, R.id.layout_view, "field 'mLayoutView'");
    target.mLayoutView = view;
    // The content header is looked up as optional, so binding goes on if the layout lacks it and
    // mCommonHeadContent can end up null; every other view here is looked up as required.
    view = finder.findOptionalView(source, R.id.common_head_content, null);
    target.mCommonHeadContent = (ViewGroup) finder.castView(view, R.id.common_head_content, "field 'mCommonHeadContent'");
    view = finder.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
    target.mHeadBg = view;
    view = finder.findRequiredView(source, R.id.common_head_left, "field 'commonHeadLeft'");
    target.commonHeadLeft = (ViewGroup) finder.castView(view, R.id.common_head_left, "field 'commonHeadLeft'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.personal.MyCenterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as a used-once flag: it is nulled after the fields are cleared, so a second
      // unbind call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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
