/*
 * Binds the fragment's annotated view fields to views found in a source object and connects two
 * click handlers to fragment methods. bind looks up each required view by resource id and casts it
 * into the matching target field. For the two clickable views, it also stores the view in the
 * returned unbinder and attaches a debouncing listener. The unbinder later nulls every bound field
 * and detaches both listeners. bind must therefore come first, and each unbinder releases its
 * binding once.
 */
package com.bralevex.edu.module.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CommunityFragment$$ViewBinder<T extends com.bralevex.edu.module.community.CommunityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so the clickable views can be stored in it as they
    // are found; a subclass can supply its own unbinder through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup requires the id to be present in the source; the quoted description names the
    // field, so a failed lookup can say which binding needed the view.
    view = finder.findRequiredView(source, R.id.list_menu1, "field 'mListMenu1'");
    target.mListMenu1 = finder.castView(view, R.id.list_menu1, "field 'mListMenu1'");
    view = finder.findRequiredView(source, R.id.common_head, "field 'mCommonHead'");
    target.mCommonHead = finder.castView(view, R.id.common_head, "field 'mCommonHead'");
    view = finder.findRequiredView(source, R.id.common_head_content, "field 'commonHeadContent'");
    target.commonHeadContent = finder.castView(view, R.id.common_head_content, "field 'commonHeadContent'");
    view = finder.findRequiredView(source, R.id.common_head_left, "field 'mCommonHeadLeft'");
    target.mCommonHeadLeft = finder.castView(view, R.id.common_head_left, "field 'mCommonHeadLeft'");
    view = finder.findRequiredView(source, R.id.common_head_title, "field 'mCommonHeadTitle'");
    target.mCommonHeadTitle = finder.castView(view, R.id.common_head_title, "field 'mCommonHeadTitle'");
    // This one view backs both a field and a click method, so the description names both.
    view = finder.findRequiredView(source, R.id.common_head_right, "field 'mCommonHeadRight' and method 'onSeachClicked'");
    target.mCommonHeadRight = finder.castView(view, R.id.common_head_right, "field 'mCommonHeadRight'");
    // Kept in the unbinder so unbind can detach the listener without going through the target's
    // field, which unbind nulls.
    unbinder.commonHeadRightView = view;
    // The debouncing listener drops a click that arrives too soon after an earlier one and
    // otherwise forwards it to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeachClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.common_head_right_img, "field 'mCommonHeadRightImg'");
    target.mCommonHeadRightImg = finder.castView(view, R.id.common_head_right_img, "field 'mCommonHeadRightImg'");
    view = finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'");
    target.mListCommunity = finder.castView(view, R.id.list_community, "field 'mListCommunity'");
    view = finder.findRequiredView(source, R.id.layout_menu_2, "field 'mLayoutMenu2'");
    target.mLayoutMenu2 = finder.castView(view, R.id.layout_menu_2, "field 'mLayoutMenu2'");
    // This view has no field on the target and is only wired to onReportImgClicked, so the
    // unbinder's reference is the only handle for detaching its listener.
    view = finder.findRequiredView(source, R.id.img_report, "method 'onReportImgClicked'");
    unbinder.reportImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportImgClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two click views from bind until unbind, and clears the target's nine
   * bound fields and both listeners when released.
   */
  protected static class InnerUnbinder<T extends com.bralevex.edu.module.community.CommunityFragment> implements Unbinder {
    private T target;

    View commonHeadRightView;

    View reportImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each binding is released once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the per-field work so a later call is caught by the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mListMenu1 = null;
      target.mCommonHead = null;
      target.commonHeadContent = null;
      target.mCommonHeadLeft = null;
      target.mCommonHeadTitle = null;
      commonHeadRightView.setOnClickListener(null);
      target.mCommonHeadRight = null;
      target.mCommonHeadRightImg = null;
      target.mListCommunity = null;
      target.mLayoutMenu2 = null;
      reportImgView.setOnClickListener(null);
    }
  }
}
