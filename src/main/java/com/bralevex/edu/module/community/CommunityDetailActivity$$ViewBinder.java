/*
 * Binds the detail screen's views into the activity and wires its four tappable areas to activity
 * methods, returning an unbinder that undoes both. Every lookup goes through findRequiredView, so
 * a layout lacking any of the nine ids fails at bind time with a message naming the field or
 * method. castView converts each found view to the field's declared type. The clickable views have
 * no activity field, so they are kept on the unbinder, which later removes their listeners and
 * nulls the five fields; it can be unbound only once.
 */
package com.bralevex.edu.module.community;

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
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_zan, "field 'mListZan'");
    target.mListZan = finder.castView(view, R.id.list_zan, "field 'mListZan'");
    view = finder.findRequiredView(source, R.id.like_no, "field 'mLikeNo'");
    target.mLikeNo = finder.castView(view, R.id.like_no, "field 'mLikeNo'");
    view = finder.findRequiredView(source, R.id.comment_no, "field 'mCommentNo'");
    target.mCommentNo = finder.castView(view, R.id.comment_no, "field 'mCommentNo'");
    view = finder.findRequiredView(source, R.id.layout_key, "field 'mLayoutKey'");
    target.mLayoutKey = finder.castView(view, R.id.layout_key, "field 'mLayoutKey'");
    view = finder.findRequiredView(source, R.id.content_word, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.content_word, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.layout_comment, "method 'onLayoutCommentClicked'");
    unbinder.layoutCommentView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutCommentClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_like, "method 'onLayoutLikeClicked'");
    unbinder.layoutLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutLikeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_share, "method 'onLayoutShareClicked'");
    unbinder.layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutShareClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.send, "method 'onSendButtonClicked'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected hook so a subclass binder can supply an unbinder subclass with
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityDetailActivity> implements Unbinder {
    private T target;

    View layoutCommentView;

    View layoutLikeView;

    View layoutShareView;

    View sendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes any later call throw instead of touching the
     * activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects bind to have completed, since the four stored views are dereferenced without checks.
     */
    protected void unbind(T target) {
      target.mListZan = null;
      target.mLikeNo = null;
      target.mCommentNo = null;
      target.mLayoutKey = null;
      target.mEditText = null;
      layoutCommentView.setOnClickListener(null);
      layoutLikeView.setOnClickListener(null);
      layoutShareView.setOnClickListener(null);
      sendView.setOnClickListener(null);
    }
  }
}
