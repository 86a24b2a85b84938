/*
 * Binds the comment list's RecyclerView from the layout into the activity's mRecyclerComment field
 * and returns an unbinder that clears it again. bind looks up R.id.recycler as a required view, so
 * a layout without that id fails at bind time instead of leaving the field null. The returned
 * InnerUnbinder keeps the activity until unbind runs once.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ProductCommentActivity$$ViewBinder<T extends ProductCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerComment = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerComment'"), R.id.recycler, "field 'mRecyclerComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second call ends here; since unbind() is
      // final, a subclass that overrides unbind(T) still keeps this one-time guard.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerComment = null;
    }
  }
}
