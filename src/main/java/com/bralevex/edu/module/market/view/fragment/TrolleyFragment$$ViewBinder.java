/*
 * Binds the cart fragment's views and click handling for ButterKnife: bind looks up each required
 * view in the source by id, casts it to the field's type and stores it on the target. Clicks on
 * the empty view, select-all box, confirm view and delete view are routed to the target's onClick.
 * The clickable views are also kept on an InnerUnbinder, which bind returns. Calling unbind on it
 * once clears the target's fields and detaches those listeners, and a second call throws.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class TrolleyFragment$$ViewBinder<T extends TrolleyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it as it is found;
    // unbind later needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = (EmptyRecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    unbinder.emptyView = finder.<View>findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = unbinder.emptyView;
    // Each listener extends DebouncingOnClickListener, so a burst of taps dispatches a single
    // doClick; all four click views share the target's one onClick, which tells them apart by view
    // id.
    unbinder.emptyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLabel = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_label, "field 'mTvLabel'"), R.id.tv_label, "field 'mTvLabel'");
    unbinder.allView = finder.<View>findRequiredView(source, R.id.tv_all, "field 'mCbAll' and method 'onClick'");
    target.mCbAll = (CheckBox) finder.castView(unbinder.allView, R.id.tv_all, "field 'mCbAll'");
    unbinder.allView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTotal = (TotalTextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    unbinder.defineView = finder.<View>findRequiredView(source, R.id.tv_define, "field 'mTvDefine' and method 'onClick'");
    target.mTvDefine = (TextView) finder.castView(unbinder.defineView, R.id.tv_define, "field 'mTvDefine'");
    unbinder.defineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete view is bound only for its click and gets no field on the target, so the
    // unbinder's reference is the only one kept.
    unbinder.delView = finder.<View>findRequiredView(source, R.id.tv_del, "method 'onClick'");
    unbinder.delView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TrolleyFragment> implements Unbinder {
    private T target;

    View emptyView;

    View allView;

    View defineView;

    View delView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeat call
      // fails here instead of touching views already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      emptyView.setOnClickListener(null);
      target.mEmptyView = null;
      target.mTvLabel = null;
      allView.setOnClickListener(null);
      target.mCbAll = null;
      target.mTvTotal = null;
      defineView.setOnClickListener(null);
      target.mTvDefine = null;
      delView.setOnClickListener(null);
    }
  }
}
