/*
 * Connects the fragment's list field to its view and clears it again. bind looks up the required
 * list view in the source, casts it into the target's mListApply and returns an unbinder that
 * holds the target. That unbinder's unbind nulls the field and then drops the target.
 */
package com.bralevex.edu.module.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MessageApplyFragment$$ViewBinder<T extends MessageApplyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_message_apply, "field 'mListApply'");
    target.mListApply = finder.castView(view, R.id.list_message_apply, "field 'mListApply'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageApplyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so calling unbind a second time on the same
      // unbinder throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListApply = null;
    }
  }
}
