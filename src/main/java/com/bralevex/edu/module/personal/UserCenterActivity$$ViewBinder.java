/*
 * Finds each of UserCenterActivity's bound views by resource id in the given source, casts it
 * where the field has a narrower type, and stores it on the activity. It also routes clicks on the
 * add-friend and follow buttons to the activity's handlers. bind returns an InnerUnbinder that
 * records those two clickable views while binding. Calling unbind later removes their listeners
 * and clears every field that bind set.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so that each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, and the method where there is one; it is used in the
    // error raised when the id is not present in the source.
    view = finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'");
    target.mListCommunity = finder.castView(view, R.id.list_community, "field 'mListCommunity'");
    view = finder.findRequiredView(source, R.id.add_friend, "field 'mAddFriend' and method 'onAddFriendClicked'");
    target.mAddFriend = finder.castView(view, R.id.add_friend, "field 'mAddFriend'");
    // The view is kept on the unbinder so its click listener can still be removed after the
    // activity's field has been nulled.
    unbinder.addFriendView = view;
    // Butterknife's debouncing listener drops a click that arrives before the previous debounced
    // click has been dispatched, so one tap cannot fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFriendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.add_guanzhu, "field 'mAddGuanzhu' and method 'onAddGuanzhuClicked'");
    target.mAddGuanzhu = finder.castView(view, R.id.add_guanzhu, "field 'mAddGuanzhu'");
    unbinder.addGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGuanzhuClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.navigationbar, "field 'mCommonHead'");
    target.mCommonHead = finder.castView(view, R.id.navigationbar, "field 'mCommonHead'");
    view = finder.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
    // mHeadBg is typed as plain View, so no cast is needed; the same holds for mBottom and line.
    target.mHeadBg = view;
    view = finder.findRequiredView(source, R.id.common_head_left, "field 'mCommonHeadLeft'");
    target.mCommonHeadLeft = finder.castView(view, R.id.common_head_left, "field 'mCommonHeadLeft'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    target.mBottom = view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind and keeps the two views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends UserCenterActivity> implements Unbinder {
    private T target;

    View addFriendView;

    View addGuanzhuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // fields on a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListCommunity = null;

      // Listeners are removed before the fields are cleared, because the handlers call back into
      // the activity.
      addFriendView.setOnClickListener(null);
      target.mAddFriend = null;

      addGuanzhuView.setOnClickListener(null);
      target.mAddGuanzhu = null;

      target.mCommonHead = null;
      target.mHeadBg = null;
      target.mCommonHeadLeft = null;
      target.mBottom = null;
      target.line = null;
    }
  }
}
