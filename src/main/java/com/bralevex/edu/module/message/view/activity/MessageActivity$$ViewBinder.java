/*
 * Connects a MessageActivity's view fields and click handler to the views of a given source, and
 * returns an unbinder that undoes this. bind looks up each required view by id, casts it where the
 * field type needs that, stores the switch layout in the unbinder, and sets a debounced click
 * listener that forwards to the activity's onClick. unbind may run only once; it clears the
 * activity's view fields and detaches that listener.
 */
package com.bralevex.edu.module.message.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.NoScrollEmptyRecyclerView;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView gets a description so that a missing id fails with a message naming the
    // field; castView converts the view to the field's declared type.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mRecyclerTitle = finder.castView(finder.findRequiredView(source, R.id.recycler_title, "field 'mRecyclerTitle'"), R.id.recycler_title, "field 'mRecyclerTitle'");
    target.mTvFlag = finder.castView(finder.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag'"), R.id.tv_flag, "field 'mTvFlag'");
    view = finder.findRequiredView(source, R.id.lyt_switch, "method 'onClick'");
    // Kept in the unbinder so that unbind can remove the listener later.
    unbinder.lytSwitch = view;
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

  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    private T target;

    View lytSwitch;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.mRecyclerTitle = null;
      target.mTvFlag = null;

      lytSwitch.setOnClickListener(null);
    }
  }
}
