/*
 * Binds seven views from the activity's layout to its fields by id and returns an unbinder that
 * nulls those fields again. bind looks each view up through the Finder, casts it where the field
 * type needs it, and returns an InnerUnbinder that holds the target. Calling unbind clears every
 * bound field once, and any later call throws.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;

public class MarketPreSingleActivity$$ViewBinder<T extends MarketPreSingleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can return an
    // InnerUnbinder subclass with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, so a lookup or cast error can say which binding
    // failed.
    target.mTvTip = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip, "field 'mTvTip'");
    target.mRecyclerView = (EmptyRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    // The field is a plain View, so no castView step is needed.
    target.mEmptyView = (View) finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mIvEmpty = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    target.mVgTrolley = (ViewGroup) finder.castView(finder.findRequiredView(source, R.id.lyt_trolley, "field 'mVgTrolley'"), R.id.lyt_trolley, "field 'mVgTrolley'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketPreSingleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than clearing the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing is what makes the guard above fire on repeated calls.
      target = null;
    }

    /**
     * This is protected so a subclass can null its own extra fields and still call this for these
     * seven.
     */
    protected void unbind(T target) {
      target.mTvTip = null;
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      target.mTvCount = null;
      target.mVgTrolley = null;
    }
  }
}
