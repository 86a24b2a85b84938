/*
 * Binds BindHelpActivity's views and click handlers by resource id, following Butterknife's
 * ViewBinder contract. bind looks up each required view in source and assigns the three TextViews
 * directly to the activity. Taps on the two layout rows are routed to the activity's onClick
 * through debouncing listeners. The returned InnerUnbinder keeps references to those two rows, so
 * unbind can detach their listeners and null the activity's fields.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class BindHelpActivity$$ViewBinder<T extends BindHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field in that error.
    target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhoneTime = finder.castView(finder.findRequiredView(source, R.id.tv_phone_time, "field 'mTvPhoneTime'"), R.id.tv_phone_time, "field 'mTvPhoneTime'");
    target.mTvOnlineTime = finder.castView(finder.findRequiredView(source, R.id.tv_online_time, "field 'mTvOnlineTime'"), R.id.tv_online_time, "field 'mTvOnlineTime'");
    unbinder.lytOnline = finder.findRequiredView(source, R.id.lyt_online, "method 'onClick'");
    // The debouncing listener collapses rapid repeat taps, so a quick double tap reaches onClick
    // once.
    unbinder.lytOnline.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.lytMobile = finder.findRequiredView(source, R.id.lyt_mobile, "method 'onClick'");
    unbinder.lytMobile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindHelpActivity> implements Unbinder {
    private T target;

    View lytOnline;

    View lytMobile;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled after the first call to mark the bindings
      // as cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTvPhone = null;
      target.mTvPhoneTime = null;
      target.mTvOnlineTime = null;
      // The rows are not activity fields, so their listeners are removed through the unbinder's
      // own references.
      lytOnline.setOnClickListener(null);
      lytMobile.setOnClickListener(null);
    }
  }
}
