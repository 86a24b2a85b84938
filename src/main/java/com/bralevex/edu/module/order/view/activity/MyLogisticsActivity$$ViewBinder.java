/*
 * Binds the logistics screen's views into the activity's fields and attaches its copy-button click
 * handler. bind casts each required view to its field type and stores it on target. For tv_copy it
 * also installs a listener that forwards clicks to target.onClick, and it keeps that view in the
 * unbinder. Unbinding removes the listener and nulls every bound field; it may run only once.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;

public class MyLogisticsActivity$$ViewBinder<T extends MyLogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MyLogisticsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIvProduct = finder.castView(finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'"), R.id.iv_product, "field 'mIvProduct'");
    target.mTvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'");
    target.mTvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    View view;
    // This lookup's description names both the field and the onClick method, because the same view
    // serves both.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvOrderSnCopy' and method 'onClick'");
    target.mTvOrderSnCopy = finder.castView(view, R.id.tv_copy, "field 'mTvOrderSnCopy'");
    // The copy view is saved here so unbind can detach its listener even after the activity's
    // field is nulled.
    unbinder.copyView = view;
    // DebouncingOnClickListener delivers the click through doClick, which passes the clicked view
    // on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBill = finder.castView(finder.findRequiredView(source, R.id.tv_bill, "field 'mTvBill'"), R.id.tv_bill, "field 'mTvBill'");
    target.mTvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    // mEmptyView is a plain View, so it is stored without a cast.
    target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    return unbinder;
  }

  protected MyLogisticsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MyLogisticsActivity$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyLogisticsActivity> implements Unbinder {
    private T target;

    /**
     * Set only during bind; unbind dereferences it, so bind must have run first.
     */
    View copyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvProduct = null;
      target.mTvNum = null;
      target.mTvStatus = null;
      target.mTvName = null;
      // The listener is detached before the field is cleared, so the stored view no longer calls
      // back into the activity.
      copyView.setOnClickListener(null);
      target.mTvOrderSnCopy = null;
      target.mTvBill = null;
      target.mTvAddress = null;
      target.mRecyclerView = null;
      target.mEmptyView = null;
    }
  }
}
