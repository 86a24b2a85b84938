/*
 * Binds GroupSettingsActivity's views. bind stores the nick-name text view in mNickName and
 * attaches a debouncing click listener to the nick-name row and the chat-background row, each
 * forwarding the clicked view to onViewClicked. The two rows are kept in the unbinder so unbind
 * can remove their listeners after clearing mNickName; a second unbind throws
 * IllegalStateException.
 */
package com.bralevex.edu.module.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class GroupSettingsActivity$$ViewBinder < T extends com.bralevex.edu.module.chart .GroupSettingsActivity > implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.layout_nick_name, "method 'onViewClicked'");
    unbinder.layoutNickNameView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, and the view
    // passed on lets onViewClicked tell the two rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_group_chat_background, "method 'onViewClicked'");
    unbinder.layoutGroupChatBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.chart .GroupSettingsActivity> implements Unbinder {
    private T target;

    View layoutNickNameView;

    View layoutGroupChatBackgroundView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNickName = null;
      // The rows are held by the unbinder, not the target, so their listeners can still be removed
      // after the target's field is cleared.
      layoutNickNameView.setOnClickListener(null);
      layoutGroupChatBackgroundView.setOnClickListener(null);
    }
  }
}
