/*
 * Binds ExternalChosenActivity's views into its fields and later releases them. bind finds each
 * required view by id, casts it and stores it on the target. It then routes clicks on the close
 * icon, the confirm text, the body layout and the rect layout through debouncing listeners to the
 * target's single onClick(View), which tells them apart by id. InnerUnbinder keeps those four
 * views, because the target has no fields for them, so unbind can remove their listeners. unbind
 * also nulls the bound fields and may run only once.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.NumOptionView;

public class ExternalChosenActivity$$ViewBinder<T extends com.bralevex.edu.module.market.view.activity.ExternalChosenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIvProduct = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'"), R.id.iv_product, "field 'mIvProduct'");
    target.mTvPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mTvReserve = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_reserve, "field 'mTvReserve'"), R.id.tv_reserve, "field 'mTvReserve'");
    target.mTvSize = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
    target.mWgtNov = (NumOptionView) finder.castView(finder.findRequiredView(source, R.id.wgt_nov, "field 'mWgtNov'"), R.id.wgt_nov, "field 'mWgtNov'");
    target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    View view;
    // One local is reused for each clickable view. The clicked view reaches the target as p0, so
    // onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
    unbinder.defineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.bodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
    unbinder.rectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.activity.ExternalChosenActivity> implements Unbinder {
    private T target;

    View closeView;
    View defineView;
    View bodyView;
    View rectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first pass, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are detached through the saved views, since none of the four can be reached from
     * the target's fields.
     */
    protected void unbind(T target) {
      target.mIvProduct = null;
      target.mTvPrice = null;
      target.mTvReserve = null;
      target.mTvSize = null;
      target.mWgtNov = null;
      target.mRecyclerView = null;
      closeView.setOnClickListener(null);
      defineView.setOnClickListener(null);
      bodyView.setOnClickListener(null);
      rectView.setOnClickListener(null);
    }
  }
}
