/*
 * Binds the tip and content text views of one message row to a MessageAdapter.ViewHolder and
 * returns an unbinder that nulls them again; both views are required, so bind fails if the row
 * layout lacks either id.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MarketActivity$MessageAdapter$ViewHolder$$ViewBinder<T extends MarketActivity.MessageAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * source is the row view handed to the ViewHolder constructor, so both ids are searched within
   * that row.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MarketActivity.MessageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the two fields once; a repeated call finds target null and throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTip = null;
      target.mContent = null;
    }
  }
}
