/*
 * Wires the primary size popup to its layout. bind looks up five views by id and assigns them to
 * the popup's fields, throwing if an id is missing. It then attaches debounced click listeners to
 * the close and add views, and both forward to the popup's onClick. The returned InnerUnbinder
 * keeps those two clickable views so it can detach their listeners later.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.NumOptionView;

public class ChooseSizePrimaryPopwindow$$ViewBinder<T extends ChooseSizePrimaryPopwindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the clickable views can be stored on it as they are
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvCalc = finder.castView((View) finder.findRequiredView(source, R.id.tv_calc, "field 'mTvCalc'"), R.id.tv_calc, "field 'mTvCalc'");

    target.mTvSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
    target.mWgtNov = finder.castView((View) finder.findRequiredView(source, R.id.wgt_nov, "field 'mWgtNov'"), R.id.wgt_nov, "field 'mWgtNov'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    unbinder.ivCloseView = (View) finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.tvAddView = (View) finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    unbinder.tvAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChooseSizePrimaryPopwindow> implements Unbinder {
    private T target;

    View ivCloseView;

    View tvAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing runs only once: a second call finds target null and throws, and the reference is
     * dropped only after the fields are cleared.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      this.target = null;
    }

    /**
     * Subclasses override this and call super, so the fields bound here are nulled and both
     * listeners are removed.
     */
    protected void unbind(T target) {
      target.mTvName = null;
      target.mTvCalc = null;

      target.mTvSize = null;
      target.mWgtNov = null;
      target.mRecyclerView = null;

      ivCloseView.setOnClickListener(null);
      tvAddView.setOnClickListener(null);
    }
  }
}
