/*
 * Binds CommunityDetailActivity's views and click handlers from a layout source and returns an
 * Unbinder that undoes the work. bind looks up each required view by resource id through the
 * Finder and casts it into the matching activity field. For the four clickable views it attaches a
 * DebouncingOnClickListener that forwards the tap to the matching activity method. InnerUnbinder
 * keeps those four views so unbind can detach their listeners and null the activity's fields.
 * Unbinding works once; a second call throws.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class CommunityDetailActivity$$ViewBinder<T extends CommunityDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found, because unbind needs those references to clear listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description if the id is absent. A layout missing any
    // of these ids stops binding here rather than leaving a null field.
    target.mListZan = finder.castView((View) finder.findRequiredView(source, R.id.list_zan, "field 'mListZan'"), R.id.list_zan, "field 'mListZan'");
    target.mLikeNo = finder.castView((View) finder.findRequiredView(source, R.id.like_no, "field 'mLikeNo'"), R.id.like_no, "field 'mLikeNo'");
    target.mCommentNo = finder.castView((View) finder.findRequiredView(source, R.id.comment_no, "field 'mCommentNo'"), R.id.comment_no, "field 'mCommentNo'");
    target.mLayoutKey = finder.castView((View) finder.findRequiredView(source, R.id.layout_key, "field 'mLayoutKey'"), R.id.layout_key, "field 'mLayoutKey'");
    target.mEditText = finder.castView((View) finder.findRequiredView(source, R.id.content_word, "field 'mEditText'"), R.id.content_word, "field 'mEditText'");
    View view;
    // layout_share is both a field and a click target, so the one view is cast into mLayoutShare
    // and also kept on the unbinder.
    view = (View) finder.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onLayoutShareClicked'");
    target.mLayoutShare = finder.castView(view, R.id.layout_share, "field 'mLayoutShare'");
    unbinder.layoutShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutShareClicked();
      }
    });
    // layout_comment, layout_like and send are click-only: no activity field receives them, and
    // only the unbinder keeps a reference.
    unbinder.layoutComment = view = (View) finder.findRequiredView(source, R.id.layout_comment, "method 'onLayoutCommentClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutCommentClicked();
      }
    });
    unbinder.layoutLike = view = (View) finder.findRequiredView(source, R.id.layout_like, "method 'onLayoutLikeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutLikeClicked();
      }
    });
    unbinder.send = view = (View) finder.findRequiredView(source, R.id.send, "method 'onSendButtonClicked'");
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

  /** INTERNAL **/
  protected static class InnerUnbinder<T extends CommunityDetailActivity> implements Unbinder {
    View layoutShare;

    View layoutComment;

    View layoutLike;

    View send;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already cleared" flag. It is nulled after the first call, so a
      // repeat call throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, because the click-only
     * views were never stored on the activity.
     */
    protected void unbind(T target) {
      target.mListZan = null;
      target.mLikeNo = null;
      target.mCommentNo = null;
      target.mLayoutKey = null;
      target.mEditText = null;
      layoutShare.setOnClickListener(null);
      target.mLayoutShare = null;
      layoutComment.setOnClickListener(null);
      layoutLike.setOnClickListener(null);
      send.setOnClickListener(null);
    }
  }
}
