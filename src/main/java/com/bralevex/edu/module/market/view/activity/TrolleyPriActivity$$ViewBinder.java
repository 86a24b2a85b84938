/*
 * Wires TrolleyPriActivity's views from its layout and sends taps on five of them to the
 * activity's onClick. bind fetches each id as a required view. It keeps the five clickable views
 * in the InnerUnbinder so their listeners can be removed later. unbind nulls the activity's five
 * view fields and clears those listeners, after which the unbinder refuses to run again.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class TrolleyPriActivity$$ViewBinder<T extends TrolleyPriActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mTvLabel = finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'"), R.id.tv_label, "field 'mTvLabel'");
    // One local variable is reused for each clickable id; each view is copied into an unbinder
    // field before the variable moves on, which is how unbind reaches it later.
    View view;
    // tv_all serves two roles: it is cast into the CheckBox field mCbAll and it also gets a click
    // listener that reaches onClick.
    view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'mCbAll' and method 'onClick'");
    target.mCbAll = finder.castView(view, R.id.tv_all, "field 'mCbAll'");
    unbinder.viewTvAll = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks on debounced views until the
    // main thread re-enables them after the current click, so a rapid double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    view = (View) finder.findRequiredView(source, R.id.tv_define, "field 'mTvDefine' and method 'onClick'");
    target.mTvDefine = finder.castView(view, R.id.tv_define, "field 'mTvDefine'");
    unbinder.viewTvDefine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_trolley, lyt_body and lyt_rect are bound for clicks only and have no matching field in
    // the activity.
    view = (View) finder.findRequiredView(source, R.id.tv_trolley, "method 'onClick'");
    unbinder.viewTrolley = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.viewLytBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
    unbinder.viewLytRect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The five view fields mirror the clickable ids in bind; bind sets all of them, so unbind can
   * clear each listener without a null check.
   */
  protected static class InnerUnbinder<T extends TrolleyPriActivity> implements Unbinder {
    private T target;

    View viewTvAll;

    View viewTvDefine;

    View viewTrolley;

    View viewLytBody;

    View viewLytRect;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mTvLabel = null;
      target.mCbAll = null;
      target.mTvTotal = null;
      target.mTvDefine = null;

      // Clearing the listeners drops the anonymous listeners, each of which captures the activity
      // as target.
      viewTvAll.setOnClickListener(null);

      viewTvDefine.setOnClickListener(null);

      viewTrolley.setOnClickListener(null);

      viewLytBody.setOnClickListener(null);

      viewLytRect.setOnClickListener(null);
    }
  }
}
