/*
 * Connects ChooseExternalBasePopupwindow's view fields and click handling to an inflated layout
 * through ButterKnife. bind looks up each required view under source by id, casts it to the
 * field's type and assigns it to the target. It then routes clicks on the close and add views to
 * the target's onClick through debouncing listeners. The returned InnerUnbinder keeps those two
 * views so that a single unbind can detach their listeners and null every bound field.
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
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class ChooseExternalBasePopupwindow$$ViewBinder<T extends ChooseExternalBasePopupwindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception quoting the description string when the id is
    // absent, and castView does the same when the view has the wrong type. A layout mismatch
    // therefore shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.w_tv_name, "field 'mTvName'");
    target.mTvName = (FlagTextView) finder.castView(view, R.id.w_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.lyt_flag_xg, "field 'mTvFlagXg'");
    target.mTvFlagXg = (MarketFlagTextView) finder.castView(view, R.id.lyt_flag_xg, "field 'mTvFlagXg'");
    view = finder.findRequiredView(source, R.id.tv_calc, "field 'mTvCalc'");
    target.mTvCalc = (TotalTextView) finder.castView(view, R.id.tv_calc, "field 'mTvCalc'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = (TextView) finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.wgt_nov, "field 'mWgtNov'");
    target.mWgtNov = (NumOptionView) finder.castView(view, R.id.wgt_nov, "field 'mWgtNov'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    // The close and add views have no field on the target. They are held on the unbinder only so
    // their listeners can be cleared on unbind.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.ivClose = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the view to the target's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    unbinder.tvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseExternalBasePopupwindow> implements Unbinder {
    private T target;

    View ivClose;

    View tvAdd;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each binding can be cleared only once.
      // target is nulled after the fields so this check works on the next call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvName = null;
      target.mTvFlagXg = null;
      target.mTvCalc = null;
      target.mTvSize = null;
      target.mWgtNov = null;
      target.mRecyclerView = null;

      ivClose.setOnClickListener(null);
      tvAdd.setOnClickListener(null);
    }
  }
}
