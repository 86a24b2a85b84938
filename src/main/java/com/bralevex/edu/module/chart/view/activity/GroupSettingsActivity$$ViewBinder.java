/*
 * Wires a GroupSettingsActivity to its views. bind finds the nickname text view and stores it in
 * the target, and sends clicks on the nickname row and the chat background row to the target's
 * onViewClicked. The InnerUnbinder keeps both rows so unbind can remove their click listeners and
 * clear the target's field. A second unbind throws IllegalStateException.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class GroupSettingsActivity$$ViewBinder<T extends GroupSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so each clickable row can be recorded on it for later unbinding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.layout_nick_name, "method 'onViewClicked'");
    unbinder.layoutNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_group_chat_background, "method 'onViewClicked'");
    unbinder.layoutGroupChatBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupSettingsActivity> implements Unbinder {
    private T target;

    View layoutNickName;

    View layoutGroupChatBackground;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Runs between the null check and the target reset in unbind(); both row fields were set in
     * bind, where every lookup is required.
     */
    protected void unbind(T target) {

      target.mNickName = null;

      layoutNickName.setOnClickListener(null);
      layoutGroupChatBackground.setOnClickListener(null);
    }
  }
}
