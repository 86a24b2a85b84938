/*
 * Binds the pre-sale size popup's extra views on top of the base popup's bindings, and clears them
 * again. bind lets the parent binder fill the shared fields first. It then looks up five more
 * views by id in the same source and assigns them to the target, and each lookup throws if the
 * layout lacks that id. createUnbinder supplies the subclass InnerUnbinder, whose unbind runs the
 * parent's cleanup before nulling these five fields.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralevex.edu.R;

public class ChooseSizePrePopupwindow$$ViewBinder<T extends ChooseSizePrePopupwindow>
    extends ChooseSizeBasePopupwindow$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on the parent binder returning the InnerUnbinder that createUnbinder below
    // creates.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    target.mTvTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip, "field 'mTvTip'");
    target.mTvTrolley = finder.castView((View) finder.findRequiredView(source, R.id.tv_trolley, "field 'mTvTrolley'"), R.id.tv_trolley, "field 'mTvTrolley'");
    target.mLytSub = finder.castView((View) finder.findRequiredView(source, R.id.lyt_sub, "field 'mLytSub'"), R.id.lyt_sub, "field 'mLytSub'");
    target.mTvTotalSub = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_sub, "field 'mTvTotalSub'"), R.id.tv_total_sub, "field 'mTvTotalSub'");
    target.mRecyclerViewSub = finder.castView((View) finder.findRequiredView(source, R.id.recycler_sub, "field 'mRecyclerViewSub'"), R.id.recycler_sub, "field 'mRecyclerViewSub'");
    return unbinder;
  }

  @Override
  protected ChooseSizePrePopupwindow$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ChooseSizePrePopupwindow$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChooseSizePrePopupwindow> extends ChooseSizeBasePopupwindow$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.mTvTip = null;
      target.mTvTrolley = null;
      target.mLytSub = null;
      target.mTvTotalSub = null;
      target.mRecyclerViewSub = null;
    }
  }
}
