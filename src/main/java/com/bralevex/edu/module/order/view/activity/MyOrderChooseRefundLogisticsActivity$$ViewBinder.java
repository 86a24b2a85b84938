/*
 * Connects MyOrderChooseRefundLogisticsActivity to its layout for ButterKnife. bind looks up the
 * recycler list, the total label, the select-all checkbox and the confirm view in the source. It
 * writes the first two into the activity's fields and attaches listeners that forward to the
 * activity's onCheck and onClick. The returned InnerUnbinder keeps the two listener views so that
 * unbind can detach their listeners and clear the fields, and unbind may run only once.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrderChooseRefundLogisticsActivity$$ViewBinder<T extends com.bralevex.edu.module.order.view.activity.MyOrderChooseRefundLogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    // The checkbox is kept on the unbinder rather than on the activity because unbind needs it to
    // remove the listener.
    unbinder.cbAll = finder.findRequiredView(source, R.id.cb_all, "method 'onCheck'");
    ((CompoundButton) unbinder.cbAll).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheck(p0, p1);
        }
      });
    unbinder.tvDefine = finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
    ((View) unbinder.tvDefine).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(
      T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.order.view.activity.MyOrderChooseRefundLogisticsActivity> implements Unbinder {
    private T target;

    View cbAll;

    View tvDefine;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws here, because target was set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mTvTotal = null;
      ((CompoundButton) cbAll).setOnCheckedChangeListener(null);
      tvDefine.setOnClickListener(null);
    }
  }
}
