/*
 * Binds ArticleCommentDetailActivity's views and click handlers through ButterKnife's Finder, and
 * returns an Unbinder that undoes them. bind looks up each required id in source, casts the view
 * and stores it on the activity's field. For the four clickable ids, it also records the view on
 * the InnerUnbinder and attaches a DebouncingOnClickListener that forwards to an activity method.
 * unbind must follow bind and runs only once: it nulls the same fields and detaches the same
 * listeners through the views the unbinder recorded.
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

public class ArticleCommentDetailActivity$$ViewBinder<T extends ArticleCommentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because each clickable view is recorded on it as soon as it is
    // looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for the four clickable views; each is held only long enough to cast, record and wire
    // it.
    View view;
    target.mListZan = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.list_zan, "field 'mListZan'"), R.id.list_zan, "field 'mListZan'");
    target.mLikeNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.like_no, "field 'mLikeNo'"), R.id.like_no, "field 'mLikeNo'");
    target.mCommentNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_no, "field 'mCommentNo'"), R.id.comment_no, "field 'mCommentNo'");
    target.mLayoutKey = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_key, "field 'mLayoutKey'"), R.id.layout_key, "field 'mLayoutKey'");
    target.mEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.content_word, "field 'mEditText'"), R.id.content_word, "field 'mEditText'");
    // The description names both the field and the method, so a failed lookup points at both
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onLayoutShareClicked'");
    target.mLayoutShare = (RelativeLayout) finder.castView(view, R.id.layout_share, "field 'mLayoutShare'");
    unbinder.layoutShareView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap
    // calls onLayoutShareClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLayoutShareClicked();
      }
    });
    target.mZanBtnAction = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.zan_btn_action, "field 'mZanBtnAction'"), R.id.zan_btn_action, "field 'mZanBtnAction'");
    target.mCommentNum = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.comment_num, "field 'mCommentNum'"), R.id.comment_num, "field 'mCommentNum'");
    // layout_comment, layout_like and send have no activity field, so the unbinder's own View
    // fields are the only place they are kept for listener removal.
    view = (View) finder.findRequiredView(source, R.id.layout_comment, "method 'onLayoutCommentClicked'");
    unbinder.layoutCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLayoutCommentClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_like, "method 'onLayoutLikeClicked'");
    unbinder.layoutLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLayoutLikeClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.send, "method 'onSendButtonClicked'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendButtonClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArticleCommentDetailActivity> implements Unbinder {
    private T target;

    View layoutShareView;

    View layoutCommentView;

    View layoutLikeView;

    View sendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already nulled and throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListZan = null;
      target.mLikeNo = null;
      target.mCommentNo = null;
      target.mLayoutKey = null;
      target.mEditText = null;
      // Detaching the listeners drops the anonymous classes that hold target, so these views stop
      // referencing the activity.
      layoutShareView.setOnClickListener(null);
      target.mLayoutShare = null;
      target.mZanBtnAction = null;
      target.mCommentNum = null;
      layoutCommentView.setOnClickListener(null);
      layoutLikeView.setOnClickListener(null);
      sendView.setOnClickListener(null);
    }
  }
}
