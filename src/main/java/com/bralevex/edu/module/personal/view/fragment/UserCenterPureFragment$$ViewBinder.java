/*
 * Binds a UserCenterPureFragment to its layout. bind looks up each required view by resource id,
 * casts it to the field's type and stores it on the target. It also attaches debounced click
 * listeners to the avatar, the information block and the "more" view, and each listener forwards
 * to target.onClick. The returned InnerUnbinder keeps those three clickable views, so unbind can
 * remove their listeners and then null every bound field.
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

/**
 * T is the fragment or a subclass, and the fields assigned here are package-private except
 * mSvContent, so the assignments rely on this shared package.
 */
public class UserCenterPureFragment$$ViewBinder<T extends UserCenterPureFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mSvContent = finder.castView(finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'"), R.id.sv_content, "field 'mSvContent'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerToolView = finder.castView(finder.findRequiredView(source, R.id.recycler_tool, "field 'mRecyclerToolView'"), R.id.recycler_tool, "field 'mRecyclerToolView'");
    target.mTvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'"), R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    // One lookup serves both the field and the listener, and the description names both uses for a
    // missing-view error.
    View view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    unbinder.ivAvatarView = view;
    // A click that follows another too quickly is dropped, so a double tap opens one screen; all
    // three listeners reach the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerStudent = finder.castView(finder.findRequiredView(source, R.id.recycler_student, "field 'mRecyclerStudent'"), R.id.recycler_student, "field 'mRecyclerStudent'");
    target.mRecyclerDot = finder.castView(finder.findRequiredView(source, R.id.recycler_dot, "field 'mRecyclerDot'"), R.id.recycler_dot, "field 'mRecyclerDot'");
    // These two views get no fragment field, so the unbinder is the only holder that can clear
    // their listeners.
    view = finder.findRequiredView(source, R.id.lyt_information, "method 'onClick'");
    unbinder.lytInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    unbinder.tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends UserCenterPureFragment> implements Unbinder {
    private T target;

    View ivAvatarView;

    View lytInformationView;

    View tvMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSvContent = null;
      target.mRecyclerView = null;
      target.mRecyclerToolView = null;
      target.mTvMobile = null;
      target.mTvName = null;
      ivAvatarView.setOnClickListener(null);
      target.mIvAvatar = null;
      target.mRecyclerStudent = null;
      target.mRecyclerDot = null;
      lytInformationView.setOnClickListener(null);
      tvMoreView.setOnClickListener(null);
    }
  }
}
