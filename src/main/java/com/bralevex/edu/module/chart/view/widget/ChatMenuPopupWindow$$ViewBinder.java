/*
 * Binds ChatMenuPopupWindow's red-dot image and attaches click handlers to five menu rows, each
 * forwarding to the window's matching method. bind stores every clicked view in the returned
 * InnerUnbinder so that unbind can later detach the listeners; mRedDot is the only field set on
 * the window itself.
 */
package com.bralevex.edu.module.chart.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChatMenuPopupWindow$$ViewBinder<T extends ChatMenuPopupWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // red_dot2 is required; a layout without it makes bind throw before any listener is attached.
    target.mRedDot = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.red_dot2, "field 'mRedDot'"), R.id.red_dot2, "field 'mRedDot'");
    // One local is reused for all five lookups, and each row's view is kept in its own unbinder
    // field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_scan, "method 'onScanLayoutClicked'");
    unbinder.layoutScanView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanLayoutClicked();
      }
    });
    // The order_list row calls onOrderListClicked, which the window reports to its listener as
    // onMyMessageClick.
    view = (View) finder.findRequiredView(source, R.id.order_list, "method 'onOrderListClicked'");
    unbinder.orderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderListClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.group_member, "method 'onGroupMemeberClicked'");
    unbinder.groupMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupMemeberClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.group_settings, "method 'onGroupSettingsClicked'");
    unbinder.groupSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupSettingsClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.group_dynamic, "method 'onGroupDynamicClicked'");
    unbinder.groupDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupDynamicClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatMenuPopupWindow> implements Unbinder {
    private T target;

    /**
     * These views are stored only so that unbind can clear their click listeners.
     */
    View layoutScanView;

    View orderListView;

    View groupMemberView;

    View groupSettingsView;

    View groupDynamicView;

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
      target.mRedDot = null;

      // Clearing the listeners stops a late click from calling into the window after unbinding;
      // the fields are set because bind either assigns all five or throws before returning.
      layoutScanView.setOnClickListener(null);
      orderListView.setOnClickListener(null);
      groupMemberView.setOnClickListener(null);
      groupSettingsView.setOnClickListener(null);
      groupDynamicView.setOnClickListener(null);
    }
  }
}
