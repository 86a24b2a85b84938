/*
 * Looks up each of MarketPreActivity's bound views by resource id in the source and assigns it to
 * the matching field, then returns an unbinder that later nulls those same fields. bind must run
 * before the activity reads any of these fields, and the returned InnerUnbinder keeps a reference
 * to the activity until unbind releases it; a second unbind call throws.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MarketPreActivity$$ViewBinder<T extends MarketPreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created through the protected createUnbinder, so a subclass can return its
    // own InnerUnbinder; it is handed back only after every field is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the id and a field description; findRequiredView fails with that
    // description if the id is absent, and castView checks the view against the field's declared
    // type.
    target.mSvBody = ((android.widget.ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_content, "field 'mSvBody'"), R.id.sv_content, "field 'mSvBody'"));
    target.mTvTip = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip, "field 'mTvTip'"));
    target.mRecyclerView = ((com.bralevex.edu.module.base.view.widget.scroll.NoScrollEmptyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'"));
    // mEmptyView is declared as a plain View, so this lookup needs no castView check.
    target.mEmptyView = ((android.view.View) finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'"));
    target.mIvEmpty = ((android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'"));
    target.mTvEmpty = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'"));
    target.mRecyclerRecommend = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_recommend, "field 'mRecyclerRecommend'"), R.id.recycler_recommend, "field 'mRecyclerRecommend'"));
    target.mTvCount = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'"));
    target.mVgTrolley = ((android.view.ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.lyt_trolley, "field 'mVgTrolley'"), R.id.lyt_trolley, "field 'mVgTrolley'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MarketPreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {this.target = target;}

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks this unbinder as used.
      this.target = null;
    }

    /**
     * Clears the same nine fields that bind assigns; a subclass overriding this has to keep both
     * lists in step.
     */
    protected void unbind(T target) {
      target.mSvBody = null;
      target.mTvTip = null;
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      target.mRecyclerRecommend = null;
      target.mTvCount = null;
      target.mVgTrolley = null;
    }
  }
}
