/*
 * Binds the recommend fragment's recycler view from a source view and hands back an unbinder that
 * clears it again. bind looks up the required view by id, casts it and assigns it to the target's
 * field. The unbinder keeps the target until its single allowed unbind call.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CenterRecommendFragment$$ViewBinder<T extends CenterRecommendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView is given a field description for its error message if the id is absent from
    // the source.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_recommend, "field 'mRecyclerView'"), R.id.recycler_recommend, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CenterRecommendFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
    }
  }
}
