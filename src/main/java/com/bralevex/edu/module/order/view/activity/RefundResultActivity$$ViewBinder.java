/*
 * Binds the refund result screen's views into the activity's package-visible fields and releases
 * them again. bind looks up each required view in the source by id, casts it to the field's
 * declared type and stores it on the target. It then routes clicks on the logistics row to the
 * activity's onClick through a debouncing listener. The InnerUnbinder it returns keeps the target
 * and the logistics view; unbind nulls every bound field and detaches that listener, and clears
 * its own target so a second call throws.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class RefundResultActivity$$ViewBinder<T extends RefundResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the logistics view can be recorded on it while binding
    // proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView_ = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView_'"), R.id.recycler, "field 'mRecyclerView_'");
    target.mTvName = (FlagTextView) finder.castView(finder.findRequiredView(source, R.id.w_tv_name, "field 'mTvName'"), R.id.w_tv_name, "field 'mTvName'");
    target.mTvSize = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
    target.mTvPrice = (TotalTextView) finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mIvProduct = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'"), R.id.iv_product, "field 'mIvProduct'");
    target.mTvStatus = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mTvLimit = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_limit, "field 'mTvLimit'"), R.id.tv_limit, "field 'mTvLimit'");
    View view;
    // The logistics row is stored both on the target and on the unbinder, so unbind can still
    // reach it to drop its listener after the target field has been cleared.
    view = finder.findRequiredView(source, R.id.lyt_logistics, "field 'mLytLogistics' and method 'onClick'");
    target.mLytLogistics = view;
    unbinder.lytLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RefundResultActivity> implements Unbinder {
    private T target;

    View lytLogisticsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A cleared target marks bindings already released; repeating unbind is rejected here rather
      // than nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView_ = null;
      target.mTvName = null;
      target.mTvSize = null;
      target.mTvPrice = null;
      target.mIvProduct = null;
      target.mTvStatus = null;
      target.mTvLimit = null;

      // The listener is removed before the field is nulled, so the anonymous listener stops
      // holding a reference to the activity.
      lytLogisticsView.setOnClickListener(null);
      target.mLytLogistics = null;
    }
  }
}
