/*
 * ButterKnife binder for MyOrderCommentActivity: bind looks up the required recycler view by id
 * and assigns it to the activity's mRecycler field, and the returned InnerUnbinder clears that
 * field again.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrderCommentActivity$$ViewBinder<T extends com.bralevex.edu.module.order.view.activity.MyOrderCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(
      T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.order.view.activity.MyOrderCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding twice throws here, since target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // No listeners were attached in bind, so clearing this one field is all that unbind has to
      // undo.
      target.mRecycler = null;
    }
  }
}
