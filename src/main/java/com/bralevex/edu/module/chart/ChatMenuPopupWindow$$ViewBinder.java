/*
 * Wires the chat menu popup to its layout. It binds the red dot image into mRedDot and gives five
 * menu items click listeners that call matching methods on the popup. Each clickable view is kept
 * in the unbinder. unbind can then remove those listeners along with nulling mRedDot, and a second
 * unbind throws.
 */
package com.bralevex.edu.module.chart;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChatMenuPopupWindow$$ViewBinder<T extends ChatMenuPopupWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.red_dot2, "field 'mRedDot'");
    target.mRedDot = finder.castView(view, R.id.red_dot2, "field 'mRedDot'");
    // The view is kept in the unbinder because the popup has no field for it, and unbind needs it
    // to remove the listener.
    view = finder.findRequiredView(source, R.id.layout_scan, "method 'onScanLayoutClicked'");
    unbinder.scanLayout = view;
    // DebouncingOnClickListener, from ButterKnife, ignores clicks that follow too quickly after
    // one already handled, so a double tap triggers the menu action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.order_list, "method 'onOrderListClicked'");
    unbinder.orderList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderListClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.group_member, "method 'onGroupMemeberClicked'");
    unbinder.groupMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupMemeberClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.group_settings, "method 'onGroupSettingsClicked'");
    unbinder.groupSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupSettingsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.group_dynamic, "method 'onGroupDynamicClicked'");
    unbinder.groupDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupDynamicClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChatMenuPopupWindow> implements Unbinder {
    private T target;

    /**
     * The five click targets found during bind are held here until unbind clears their listeners.
     */
    View scanLayout;

    View orderList;

    View groupMember;

    View groupSettings;

    View groupDynamic;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners drops the anonymous listeners' references to the popup, not just the
     * popup's own field.
     */
    protected void unbind(T target) {
      target.mRedDot = null;

      scanLayout.setOnClickListener(null);

      orderList.setOnClickListener(null);

      groupMember.setOnClickListener(null);

      groupSettings.setOnClickListener(null);

      groupDynamic.setOnClickListener(null);
    }
  }
}
