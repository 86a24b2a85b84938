/*
 * Binds the pay result screen's views to the activity's fields and sends clicks on three buttons
 * to its onClick, looking each view up by id in the given source. bind must run before the
 * activity touches any of these fields. It returns an InnerUnbinder that keeps the three clickable
 * views so that unbind can clear their listeners and null the target's view fields. unbind may be
 * called only once; a second call throws.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class PayResultActivity$$ViewBinder<T extends com.bralevex.edu.module.market.view.activity.PayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the error ButterKnife raises when the id is
    // missing from the layout or the view has the wrong type.
    target.mPrice = (TotalTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'mPrice'"), R.id.tv_total, "field 'mPrice'");
    target.mTvOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvOrder'"), R.id.tv_order_sn, "field 'mTvOrder'");
    target.mTvChannel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_channel, "field 'mTvChannel'"), R.id.tv_channel, "field 'mTvChannel'");
    target.mTvSchool = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'"), R.id.tv_school, "field 'mTvSchool'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvClass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'"), R.id.tv_class, "field 'mTvClass'");
    target.mTvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    // Clickable views are kept on the unbinder rather than the target, because only unbind needs
    // them, to detach their listeners.
    unbinder.backMainView = (View) finder.findRequiredView(source, R.id.tv_back_main, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat taps that arrive before its reset runs on the main
    // thread, so a quick double tap calls onClick once.
    unbinder.backMainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.orderListView = (View) finder.findRequiredView(source, R.id.tv_order_list, "method 'onClick'");
    unbinder.orderListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.orderSnCopyView = (View) finder.findRequiredView(source, R.id.tv_order_sn_copy, "method 'onClick'");
    unbinder.orderSnCopyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.activity.PayResultActivity> implements Unbinder {
    /**
     * Non-null while the bindings are live; set to null to mark them cleared.
     */
    private T target;

    View backMainView;

    View orderListView;

    View orderSnCopyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise clear an activity that is no longer
      // bound.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Drops the activity's view references and removes the listeners, whose anonymous classes hold
     * the target.
     */
    protected void unbind(T target) {
      target.mPrice = null;
      target.mTvOrder = null;
      target.mTvChannel = null;
      target.mTvSchool = null;
      target.mTvName = null;
      target.mTvClass = null;
      target.mTvStatus = null;

      backMainView.setOnClickListener(null);
      orderListView.setOnClickListener(null);
      orderSnCopyView.setOnClickListener(null);
    }
  }
}
