/*
 * Binds the community fragment's views from its inflated layout into the fragment's fields,
 * attaches debounced click handlers, and returns an unbinder that undoes both. bind looks up each
 * required view by id, casts it to the field's type and assigns it. For the two clickable views it
 * also keeps the view on the unbinder so the listener can be removed later. Call bind before the
 * fields are used, and call unbind at most once afterwards, because a second unbind throws.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a description of the field, which appears in the error if the id is
    // absent from source or the view has the wrong type.
    target.mListMenu1 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_menu1, "field 'mListMenu1'"), R.id.list_menu1, "field 'mListMenu1'");
    target.mCommonHead = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.common_head, "field 'mCommonHead'"), R.id.common_head, "field 'mCommonHead'");
    target.commonHeadContent = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.common_head_content, "field 'commonHeadContent'"), R.id.common_head_content, "field 'commonHeadContent'");
    target.mCommonHeadLeft = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.common_head_left, "field 'mCommonHeadLeft'"), R.id.common_head_left, "field 'mCommonHeadLeft'");
    target.mCommonHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_head_title, "field 'mCommonHeadTitle'"), R.id.common_head_title, "field 'mCommonHeadTitle'");
    // common_head_right backs both a field and a click method, so it is looked up once and the
    // same view is used for the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.common_head_right, "field 'mCommonHeadRight' and method 'onSeachClicked'");
    target.mCommonHeadRight = (ImageView) finder.castView(view, R.id.common_head_right, "field 'mCommonHeadRight'");
    unbinder.commonHeadRightView = view;
    // A debounced listener makes rapid repeated taps call onSeachClicked once rather than several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeachClicked();
      }
    });
    target.mCommonHeadRightImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.common_head_right_img, "field 'mCommonHeadRightImg'"), R.id.common_head_right_img, "field 'mCommonHeadRightImg'");
    target.mListCommunity = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'"), R.id.list_community, "field 'mListCommunity'");
    target.mLayoutMenu2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_menu_2, "field 'mLayoutMenu2'"), R.id.layout_menu_2, "field 'mLayoutMenu2'");
    // img_report has a click method but no field, so after binding only the unbinder keeps a
    // reference to it.
    view = (View) finder.findRequiredView(source, R.id.img_report, "method 'onReportImgClicked'");
    unbinder.imgReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportImgClicked();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommunityFragment> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is what marks the bindings as cleared.
     */
    private T target;

    View commonHeadRightView;

    View imgReportView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the views stored at bind time, because img_report has no field
     * on the target.
     */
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
      imgReportView.setOnClickListener(null);
    }
  }
}
