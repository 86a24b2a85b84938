/*
 * Wires a GroupSettingPriActvitiy to its views. bind looks up each required view by id in source,
 * stores the nickname text view and the mute switch in the target's fields, and routes clicks on
 * the three row layouts to the target's onClick. The returned InnerUnbinder keeps those three row
 * views so that unbind can detach their listeners and clear the target's fields. It works once: a
 * second unbind throws.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.SwitchButton;

public class GroupSettingPriActvitiy$$ViewBinder<T extends GroupSettingPriActvitiy> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups so each clickable row can be recorded on it as
    // soon as it is found, because unbind needs these references later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.nick_name, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.sb_unmsg, "field 'mSbMsg'");
    target.mSbMsg = finder.castView(view, R.id.sb_unmsg, "field 'mSbMsg'");
    view = finder.findRequiredView(source, R.id.lyt_nickname, "method 'onClick'");
    unbinder.lytNickname = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, so a burst
    // of taps does not reach onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_unmsg, "method 'onClick'");
    unbinder.lytUnmsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_group_out, "method 'onClick'");
    unbinder.lytGroupOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept separate and protected so a subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupSettingPriActvitiy> implements Unbinder {
    private T target;

    View lytNickname;

    View lytUnmsg;

    View lytGroupOut;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran. The target is cleared only after the field and
      // listener cleanup, so a second call fails here instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {

      target.mTvNickname = null;
      target.mSbMsg = null;

      lytNickname.setOnClickListener(null);
      lytUnmsg.setOnClickListener(null);
      lytGroupOut.setOnClickListener(null);
    }
  }
}
