/*
 * Binds a MineHead's views to its annotated fields through a ButterKnife Finder, and routes three
 * layout views to its onViewClicked handler. bind looks up each id in the source, casts the view
 * to the field's type and stores it on the target. It then returns an InnerUnbinder that holds the
 * target and the three clickable views. Calling unbind on that object nulls the nine view fields
 * and removes the three click listeners. A second unbind throws, because the first one clears the
 * target reference.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.circleImage.CircularImage;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MineHead$$ViewBinder<T extends MineHead> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView requires the id to exist in source, and the description string names the
    // field in any error raised for this lookup.
    view = finder.findRequiredView(source, R.id.top_pic, "field 'mTopPic'");
    target.mTopPic = finder.castView(view, R.id.top_pic, "field 'mTopPic'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_subtitle, "field 'mSubTitle'");
    target.mSubTitle = finder.castView(view, R.id.user_subtitle, "field 'mSubTitle'");
    view = finder.findRequiredView(source, R.id.friend_count, "field 'mFriendCount'");
    target.mFriendCount = finder.castView(view, R.id.friend_count, "field 'mFriendCount'");
    view = finder.findRequiredView(source, R.id.fans_count, "field 'mFansCount'");
    target.mFansCount = finder.castView(view, R.id.fans_count, "field 'mFansCount'");
    view = finder.findRequiredView(source, R.id.guanzhu_count, "field 'mGuanzhuCount'");
    target.mGuanzhuCount = finder.castView(view, R.id.guanzhu_count, "field 'mGuanzhuCount'");
    view = finder.findRequiredView(source, R.id.list_tag, "field 'mListTag'");
    target.mListTag = finder.castView(view, R.id.list_tag, "field 'mListTag'");
    view = finder.findRequiredView(source, R.id.layout_user_num, "field 'mLayoutUserNum'");
    target.mLayoutUserNum = finder.castView(view, R.id.layout_user_num, "field 'mLayoutUserNum'");
    // The shared view variable is also stored on the unbinder, because unbind needs this exact
    // view to detach its listener later.
    view = finder.findRequiredView(source, R.id.layout_friend, "method 'onViewClicked'");
    unbinder.friendView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before it forwards one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three layouts call the same method, which tells them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fans, "method 'onViewClicked'");
    unbinder.fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_guanzhu, "method 'onViewClicked'");
    unbinder.guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target until unbind runs, plus the clickable views whose listeners must be removed
   * then.
   */
  protected static class InnerUnbinder<T extends MineHead> implements Unbinder {
    private T target;

    View friendView;

    View fansView;

    View guanzhuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run, so a repeated call fails instead of touching
      // freed fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs while the target is still set; the public unbind nulls the reference only after this
     * returns.
     */
    protected void unbind(T target) {
      target.mTopPic = null;
      target.mUserAvatar = null;
      target.mUserName = null;
      target.mSubTitle = null;
      target.mFriendCount = null;
      target.mFansCount = null;
      target.mGuanzhuCount = null;
      target.mListTag = null;
      target.mLayoutUserNum = null;

      // Removing the listeners drops the anonymous listener objects, each of which holds the
      // target.
      friendView.setOnClickListener(null);
      fansView.setOnClickListener(null);
      guanzhuView.setOnClickListener(null);
    }
  }
}
