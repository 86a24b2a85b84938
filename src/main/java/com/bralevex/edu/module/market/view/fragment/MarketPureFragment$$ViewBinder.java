/*
 * Connects a MarketPureFragment to its inflated layout. bind looks up each required view by id,
 * casts it into the matching fragment field, and sends clicks on the school image, banner card and
 * login text to the fragment's onClick through debouncing listeners. The returned InnerUnbinder
 * keeps those three clickable views so that unbind can later detach their listeners and null the
 * fragment's view fields. That can happen only once per bind.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MarketPureFragment$$ViewBinder<T extends com.bralevex.edu.module.market.view.fragment.MarketPureFragment> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails during binding
   * rather than leaving a null field. The quoted strings only name the field or method in that
   * error message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_school, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = finder.castView(view, R.id.iv_school, "field 'mIvTop'");
    // The raw view is kept on the unbinder so its listener can still be removed after the fragment
    // field has been set to null.
    unbinder.ivSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTopTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_title, "field 'mTvTopTitle'"), R.id.tv_top_title, "field 'mTvTopTitle'");
    target.mTvTopTitleEn = finder.castView(finder.findRequiredView(source, R.id.tv_top_title_en, "field 'mTvTopTitleEn'"), R.id.tv_top_title_en, "field 'mTvTopTitleEn'");
    target.mTvTopDesc = finder.castView(finder.findRequiredView(source, R.id.tv_top_desc, "field 'mTvTopDesc'"), R.id.tv_top_desc, "field 'mTvTopDesc'");
    target.mRecycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'");
    target.mRecyclerViewTop = finder.castView(finder.findRequiredView(source, R.id.recycler_top, "field 'mRecyclerViewTop'"), R.id.recycler_top, "field 'mRecyclerViewTop'");
    target.surfaceView = finder.castView(finder.findRequiredView(source, R.id.surface_view, "field 'surfaceView'"), R.id.surface_view, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.cv_banner, "field 'cardView' and method 'onClick'");
    target.cardView = finder.castView(view, R.id.cv_banner, "field 'cardView'");
    unbinder.cvBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login has no field on the fragment; only its click is wired, so the unbinder holds the
    // only reference to it.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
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
   * Overridable so that a subclass binder can return an unbinder that also clears its own extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.fragment.MarketPureFragment> implements Unbinder {
    private T target;

    View ivSchoolView;

    View cvBannerView;

    View tvLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching views
      // that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Undoes bind in the same order. Each stored clickable view loses its listener so it can no
     * longer call into the fragment, and each view field on the fragment is set to null.
     */
    protected void unbind(T target) {
      ivSchoolView.setOnClickListener(null);
      target.mIvTop = null;
      target.mTvTopTitle = null;
      target.mTvTopTitleEn = null;
      target.mTvTopDesc = null;
      target.mRecycler = null;
      target.mRecyclerViewTop = null;
      target.surfaceView = null;
      cvBannerView.setOnClickListener(null);
      target.cardView = null;
      tvLoginView.setOnClickListener(null);
    }
  }
}
