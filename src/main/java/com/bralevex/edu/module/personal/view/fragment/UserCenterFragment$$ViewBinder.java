/*
 * Connects UserCenterFragment's annotated fields and click handler to views in its inflated
 * layout, and returns an unbinder that undoes both. bind looks up each required view by id, casts
 * it into the matching field, and attaches a listener to four clickable views that forwards to
 * target.onClick, which dispatches on the view id. Those four views are recorded in InnerUnbinder
 * so unbind can detach their listeners as well as null the fields. An unbinder can be used once; a
 * second unbind throws.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each click view can be stored in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is missing; castView
    // converts the view to the field's type.
    target.mSvContent = finder.castView(finder.<View>findRequiredView(source, R.id.sv_content, "field 'mSvContent'"), R.id.sv_content, "field 'mSvContent'");
    target.mRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerViewCreation = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_creation, "field 'mRecyclerViewCreation'"), R.id.recycler_creation, "field 'mRecyclerViewCreation'");
    target.mTvName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvSign = finder.castView(finder.<View>findRequiredView(source, R.id.tv_sign, "field 'mTvSign'"), R.id.tv_sign, "field 'mTvSign'");
    target.mIvAvatar = finder.castView(finder.<View>findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mRecyclerStudent = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_student, "field 'mRecyclerStudent'"), R.id.recycler_student, "field 'mRecyclerStudent'");
    View view;
    // lyt_custom, lyt_information, tv_more and lyt_creation all route to the same onClick.
    view = finder.findRequiredView(source, R.id.lyt_custom, "method 'onClick'");
    unbinder.lytCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_information, "method 'onClick'");
    unbinder.lytInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    unbinder.tvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_creation, "method 'onClick'");
    unbinder.lytCreation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserCenterFragment> implements Unbinder {
    private T target;

    View lytCustom;

    View lytInformation;

    View tvMore;

    View lytCreation;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared after the first unbind, so any later call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls the bound fields and removes the four click listeners; the stored click views
     * themselves are kept.
     */
    protected void unbind(T target) {
      target.mSvContent = null;
      target.mRecyclerView = null;
      target.mRecyclerViewCreation = null;
      target.mTvName = null;
      target.mTvSign = null;
      target.mIvAvatar = null;
      target.mRecyclerStudent = null;

      lytCustom.setOnClickListener(null);
      lytInformation.setOnClickListener(null);
      tvMore.setOnClickListener(null);
      lytCreation.setOnClickListener(null);
    }
  }
}
