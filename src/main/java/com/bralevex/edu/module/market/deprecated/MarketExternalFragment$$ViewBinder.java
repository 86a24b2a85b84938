/*
 * Binds MarketExternalFragment's view fields and click handlers to a layout, and undoes that
 * binding later. bind looks up each required view by id, casts it into the matching field of the
 * target, and attaches debouncing listeners that forward taps on the school image, the "more" text
 * and the login text to the fragment's onClick. It returns an InnerUnbinder that keeps those three
 * views, so their listeners can be removed when unbind runs.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;

public class MarketExternalFragment$$ViewBinder<T extends MarketExternalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each view that gets a listener can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView raises an error naming the quoted field when the id is missing from the
    // source, so every id used here must exist in the layout.
    target.mPagerContainer_active = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer_active'"), R.id.pagerContainer, "field 'mPagerContainer_active'");
    target.mSvContent = (PullToRefreshScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'"), R.id.sv_content, "field 'mSvContent'");
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = (View) finder.findRequiredView(source, R.id.iv_school, "field 'mIvSchool' and method 'onClick'");
    target.mIvSchool = (ImageView) finder.castView(view, R.id.iv_school, "field 'mIvSchool'");
    unbinder.ivSchoolView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it hands the view to
    // doClick, which forwards it to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSchool = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_img_name, "field 'mTvSchool'"), R.id.tv_img_name, "field 'mTvSchool'");
    target.mRecyclerViewTop = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_top, "field 'mRecyclerViewTop'"), R.id.recycler_top, "field 'mRecyclerViewTop'");
    target.mRecyclerProduct = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_product, "field 'mRecyclerProduct'"), R.id.recycler_product, "field 'mRecyclerProduct'");
    target.mLytEnd = (View) finder.findRequiredView(source, R.id.lyt_end, "field 'mLytEnd'");
    // Only a listener is bound here; the fragment has no field for this view, so the unbinder is
    // the only holder of the reference.
    view = (View) finder.findRequiredView(source, R.id.tv_chosen_more, "method 'onClick'");
    unbinder.tvChosenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    unbinder.tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketExternalFragment> implements Unbinder {
    private T target;

    /**
     * Filled during bind so that unbind can clear this view's listener.
     */
    View ivSchoolView;

    View tvChosenMoreView;

    View tvLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches all three click listeners, so neither the fragment nor
     * the views keep references to each other.
     */
    protected void unbind(T target) {
      target.mPagerContainer_active = null;
      target.mSvContent = null;
      ivSchoolView.setOnClickListener(null);
      target.mIvSchool = null;
      target.mTvSchool = null;
      target.mRecyclerViewTop = null;
      target.mRecyclerProduct = null;
      target.mLytEnd = null;
      tvChosenMoreView.setOnClickListener(null);
      tvLoginView.setOnClickListener(null);
    }
  }
}
