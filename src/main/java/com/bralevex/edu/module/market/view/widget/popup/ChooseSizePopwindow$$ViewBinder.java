/*
 * Wires a ChooseSizePopwindow to its layout for ButterKnife. bind looks up each required view by
 * id in source, casts it into the matching field of target, and hooks six clickable views to
 * target.onClick through debouncing listeners. Those six views are stored on an InnerUnbinder,
 * which bind returns. Its unbind nulls the fields and detaches the listeners the first time it is
 * called, and throws on any later call.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;

public class ChooseSizePopwindow$$ViewBinder<T extends ChooseSizePopwindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded on it while
    // the binding proceeds.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if source has no view with this id, and
    // castView fails with the same text if the view has another type. A layout mismatch therefore
    // shows up at bind time rather than later as a null field.
    target.mIvProduct = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'"), R.id.iv_product, "field 'mIvProduct'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mTvReserve = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reserve, "field 'mTvReserve'"), R.id.tv_reserve, "field 'mTvReserve'");
    target.mTvFlag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag'"), R.id.tv_flag, "field 'mTvFlag'");
    // The field is typed MarketFlagTextView but is looked up under lyt_flag_xg, so the view
    // declared for that id in the layout must be of that class.
    target.mTvFlagXg = (MarketFlagTextView) finder.castView((View) finder.findRequiredView(source, R.id.lyt_flag_xg, "field 'mTvFlagXg'"), R.id.lyt_flag_xg, "field 'mTvFlagXg'");
    target.mTvFlagTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_flag_tip, "field 'mTvFlagTip'"), R.id.tv_flag_tip, "field 'mTvFlagTip'");
    target.mTvSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
    target.mRecommend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend, "field 'mRecommend'"), R.id.recommend, "field 'mRecommend'");
    target.mWgtNov = (NumOptionView) finder.castView((View) finder.findRequiredView(source, R.id.wgt_nov, "field 'mWgtNov'"), R.id.wgt_nov, "field 'mWgtNov'");
    // The view is kept in a local because it is used three times: as the field value, as the
    // listener host, and as the reference stored for unbind.
    view = (View) finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = (ImageView) finder.castView(view, R.id.close, "field 'mClose'");
    // The view is kept on the unbinder so its listener can be removed later without going through
    // target's fields.
    viewBinding.closeView = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same handler, which switches on the view id.
        target.onClick(p0);
      }
    });
    target.mListSize = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.list_size, "field 'mListSize'"), R.id.list_size, "field 'mListSize'");
    view = (View) finder.findRequiredView(source, R.id.layout_size_helper, "field 'mSizeHelper' and method 'onClick'");
    target.mSizeHelper = (LinearLayout) finder.castView(view, R.id.layout_size_helper, "field 'mSizeHelper'");
    viewBinding.sizeHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_num and minus_num get no field on target; they are looked up only to attach the click
    // and are kept on the unbinder.
    view = (View) finder.findRequiredView(source, R.id.add_num, "method 'onClick'");
    viewBinding.addNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.minus_num, "method 'onClick'");
    viewBinding.minusNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_add_to_trolley, "method 'onClick'");
    viewBinding.addToTrolleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_finish_choice, "method 'onClick'");
    viewBinding.finishChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings later.
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds target until unbind, plus the six click views whose listeners refer back to target.
   */
  protected static class InnerUnbinder<T extends ChooseSizePopwindow> implements Unbinder {
    private T target;

    View closeView;

    View sizeHelperView;

    View addNumView;

    View minusNumView;

    View addToTrolleyView;

    View finishChoiceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the bindings as released and lets the guard above catch a repeat
      // call.
      this.target = null;
    }

    /**
     * Fields are nulled and listeners removed in the same order as in bind. Listeners are cleared
     * through the views stored here because some of those views have no field on target.
     */
    protected void unbind(T target) {
      target.mIvProduct = null;
      target.mTvName = null;
      target.mTvPrice = null;
      target.mTvReserve = null;
      target.mTvFlag = null;
      target.mTvFlagXg = null;
      target.mTvFlagTip = null;
      target.mTvSize = null;
      target.mRecommend = null;
      target.mWgtNov = null;
      // Removing the listener drops the anonymous class that captured target.
      closeView.setOnClickListener(null);
      target.mClose = null;
      target.mListSize = null;
      sizeHelperView.setOnClickListener(null);
      target.mSizeHelper = null;
      addNumView.setOnClickListener(null);
      minusNumView.setOnClickListener(null);
      addToTrolleyView.setOnClickListener(null);
      finishChoiceView.setOnClickListener(null);
    }
  }
}
