/*
 * Connects the popup's layout views to the fields and click handler of a
 * ChooseSizeBasePopupwindow, and returns an object that undoes those links. bind looks up each
 * required view in source and casts it into the matching field. It routes clicks on five views to
 * the target's onClick through debouncing listeners. It keeps those five views in the unbinder so
 * unbind can detach their listeners. createUnbinder is a hook that lets a subclass binder make
 * this bind return its own unbinder type.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class ChooseSizeBasePopupwindow$$ViewBinder<T extends com.bralevex.edu.module.market.view.widget.popup.ChooseSizeBasePopupwindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through the overridable hook rather than directly, so a subclass binder
    // that calls super.bind gets back its own unbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIvProduct = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'"), R.id.iv_product, "field 'mIvProduct'");
    target.mTvName = (FlagTextView) finder.castView((View) finder.findRequiredView(source, R.id.w_tv_name, "field 'mTvName'"), R.id.w_tv_name, "field 'mTvName'");
    target.mTvFlagXg = (MarketFlagTextView) finder.castView((View) finder.findRequiredView(source, R.id.lyt_flag_xg, "field 'mTvFlagXg'"), R.id.lyt_flag_xg, "field 'mTvFlagXg'");
    target.mTvPrice = (TotalTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mLytRemark = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyt_remark, "field 'mLytRemark'"), R.id.lyt_remark, "field 'mLytRemark'");
    target.mTvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'"), R.id.tv_remark, "field 'mTvRemark'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mWgtNov = (NumOptionView) finder.castView((View) finder.findRequiredView(source, R.id.wgt_nov, "field 'mWgtNov'"), R.id.wgt_nov, "field 'mWgtNov'");
    View view;
    // One lookup serves both the mTvAdd field and the click listener for tv_add.
    view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    // The view is kept here because its listener must still be cleared in unbind after the
    // target's own field has been nulled.
    unbinder.tvAddView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
    // lyt_body, lyt_rect, iv_close and tv_free have no field on the target and serve only as click
    // sources. The unbinder holds the only reference to them here.
    view = (View) finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.lytBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
    unbinder.lytRectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_free, "method 'onClick'");
    unbinder.tvFreeView = view;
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

  /**
   * Holds the target and the clickable views until unbind. The target reference also acts as the
   * still-bound flag.
   */
  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.widget.popup.ChooseSizeBasePopupwindow> implements Unbinder {
    private T target;

    View tvAddView;

    View lytBodyView;

    View lytRectView;

    View ivCloseView;

    View tvFreeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This method is overridable so subclass unbinders can call super and then clear their own
     * fields.
     */
    protected void unbind(T target) {
      target.mIvProduct = null;
      target.mTvName = null;
      target.mTvFlagXg = null;
      target.mTvPrice = null;
      target.mLytRemark = null;
      target.mTvRemark = null;
      target.mRecyclerView = null;
      target.mWgtNov = null;
      // Removing the listeners stops these views from holding the anonymous listeners, which
      // capture target.
      tvAddView.setOnClickListener(null);
      target.mTvAdd = null;
      target.mTvSize = null;
      lytBodyView.setOnClickListener(null);
      lytRectView.setOnClickListener(null);
      ivCloseView.setOnClickListener(null);
      tvFreeView.setOnClickListener(null);
    }
  }
}
