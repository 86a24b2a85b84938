/*
 * Looks up the activity's comment list, red-dot badge, key layout, edit text, comment-count group
 * and send button by resource id, casts each one and stores it in the target's fields. It fails if
 * any required id is absent. Taps on the send button reach onSendButtonClicked through a
 * debouncing listener. bind returns an InnerUnbinder that keeps the send view, so unbind can later
 * detach that listener and null every bound field. unbind may run only once.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class InfomationDetailActivity$$ViewBinder<T extends InfomationDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the send view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mCommentList = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.list_comment, "field 'mCommentList'"), R.id.list_comment, "field 'mCommentList'");
    target.mRedDot = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_dot, "field 'mRedDot'"), R.id.red_dot, "field 'mRedDot'");
    target.mLayoutKey = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_key, "field 'mLayoutKey'"), R.id.layout_key, "field 'mLayoutKey'");
    target.mEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.content_word, "field 'mEditText'"), R.id.content_word, "field 'mEditText'");
    target.mCommentNum = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.comment_num, "field 'mCommentNum'"), R.id.comment_num, "field 'mCommentNum'");
    View view;
    // One lookup serves both the mSend field and the click binding, and the description names both
    // so a missing view reports each use.
    view = (View) finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onSendButtonClicked'");
    target.mSend = (ImageView) finder.castView(view, R.id.send, "field 'mSend'");
    unbinder.sendView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not post the same
    // comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InfomationDetailActivity> implements Unbinder {
    private T target;

    View sendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of touching a target whose fields are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCommentList = null;
      target.mRedDot = null;
      target.mLayoutKey = null;
      target.mEditText = null;
      target.mCommentNum = null;
      // The listener is removed through the saved view because target.mSend is nulled right after.
      sendView.setOnClickListener(null);
      target.mSend = null;
    }
  }
}
