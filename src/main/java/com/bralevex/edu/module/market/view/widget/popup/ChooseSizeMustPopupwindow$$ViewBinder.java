/*
 * Puts the six extra views of ChooseSizeMustPopupwindow, including the number row mLytNum, onto
 * its fields and clears them again. bind first runs the parent binder for the shared views and
 * keeps the unbinder it returns. It then finds each required view by id, casts it and assigns it.
 * unbind clears the parent's fields first and then sets the six fields added here to null.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralevex.edu.R;

public class ChooseSizeMustPopupwindow$$ViewBinder<T extends com.bralevex.edu.module.market.view.widget.popup.ChooseSizeMustPopupwindow> extends com.bralevex.edu.module.market.view.widget.popup.ChooseSizeBasePopupwindow$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast needs the parent bind to return the object made by createUnbinder, which this class
    // overrides below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // Each lookup fails, naming the field in its message, if the id is not in the popup's layout,
    // so all six ids must be present.
    target.mLytNum = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.lyt_num, "field 'mLytNum'"), R.id.lyt_num, "field 'mLytNum'");
    target.mTvTip = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip, "field 'mTvTip'");
    target.mTvTrolley = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_trolley, "field 'mTvTrolley'"), R.id.tv_trolley, "field 'mTvTrolley'");
    target.mLytSub = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.lyt_sub, "field 'mLytSub'"), R.id.lyt_sub, "field 'mLytSub'");
    target.mTvTotalSub = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_total_sub, "field 'mTvTotalSub'"), R.id.tv_total_sub, "field 'mTvTotalSub'");
    target.mRecyclerViewSub = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.recycler_sub, "field 'mRecyclerViewSub'"), R.id.recycler_sub, "field 'mRecyclerViewSub'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.widget.popup.ChooseSizeMustPopupwindow> extends com.bralevex.edu.module.market.view.widget.popup.ChooseSizeBasePopupwindow$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // After the parent's fields are cleared, the fields this class adds are set to null so the
      // popup stops referring to its views.
      super.unbind(target);

      target.mLytNum = null;
      target.mTvTip = null;
      target.mTvTrolley = null;
      target.mLytSub = null;
      target.mTvTotalSub = null;
      target.mRecyclerViewSub = null;
    }
  }
}
