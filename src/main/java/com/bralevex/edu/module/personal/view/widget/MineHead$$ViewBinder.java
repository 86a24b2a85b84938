/*
 * Generated binder that connects MineHead's annotated fields to views found in the inflated layout
 * and routes clicks on three layout areas to MineHead.onViewClicked. bind looks up each required
 * view by id in source, casts it to the field's type and stores it on the target. The three
 * clickable views are kept on the returned unbinder instead. Calling unbind on that unbinder nulls
 * the fields and detaches the click listeners, and a second call throws.
 */
package com.bralevex.edu.module.personal.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MineHead$$ViewBinder<T extends MineHead> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error; castView likewise reports a view of the wrong type.
    view = finder.findRequiredView(source, R.id.top_pic, "field 'mTopPic'");
    target.mTopPic = (ImageView) finder.castView(view, R.id.top_pic, "field 'mTopPic'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = (CircularImage) finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_subtitle, "field 'mSubTitle'");
    target.mSubTitle = (TextView) finder.castView(view, R.id.user_subtitle, "field 'mSubTitle'");
    view = finder.findRequiredView(source, R.id.friend_count, "field 'mFriendCount'");
    target.mFriendCount = (TextView) finder.castView(view, R.id.friend_count, "field 'mFriendCount'");
    view = finder.findRequiredView(source, R.id.fans_count, "field 'mFansCount'");
    target.mFansCount = (TextView) finder.castView(view, R.id.fans_count, "field 'mFansCount'");
    view = finder.findRequiredView(source, R.id.guanzhu_count, "field 'mGuanzhuCount'");
    target.mGuanzhuCount = (TextView) finder.castView(view, R.id.guanzhu_count, "field 'mGuanzhuCount'");
    view = finder.findRequiredView(source, R.id.list_tag, "field 'mListTag'");
    target.mListTag = (TagFlowLayout) finder.castView(view, R.id.list_tag, "field 'mListTag'");
    view = finder.findRequiredView(source, R.id.layout_user_num, "field 'mLayoutUserNum'");
    target.mLayoutUserNum = (LinearLayout) finder.castView(view, R.id.layout_user_num, "field 'mLayoutUserNum'");
    // The clickable views have no field on MineHead, so they are held on the unbinder, where
    // unbind can reach them later.
    view = finder.findRequiredView(source, R.id.layout_friend, "method 'onViewClicked'");
    unbinder.layoutFriend = view;
    // Each click is forwarded with the clicked view so onViewClicked can tell the three areas
    // apart by id; the debouncing listener drops clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fans, "method 'onViewClicked'");
    unbinder.layoutFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_guanzhu, "method 'onViewClicked'");
    unbinder.layoutGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MineHead> implements Unbinder {
    private T target;

    View layoutFriend;

    View layoutFans;

    View layoutGuanzhu;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so unbind works only once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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
      // Listeners are removed because each anonymous listener holds the target, and the views
      // would otherwise keep calling into it.
      layoutFriend.setOnClickListener(null);
      layoutFans.setOnClickListener(null);
      layoutGuanzhu.setOnClickListener(null);
    }
  }
}
