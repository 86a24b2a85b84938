/*
 * Binds six views of AdviseDetailsActivity's layout into its fields and attaches debounced click
 * listeners to tv_show and iv_send, both forwarding to target.onClick. Only the two clickable
 * views are kept in InnerUnbinder, because unbind needs them to remove the listeners; the other
 * fields are simply nulled. The unbinder clears its target after the first unbind, so a second
 * call throws.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AdviseDetailsActivity$$ViewBinder<T extends AdviseDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with the quoted field description if the id is absent, so every
    // one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.et_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.lyt_bottom, "field 'mLytBottom'");
    target.mLytBottom = finder.castView(view, R.id.lyt_bottom, "field 'mLytBottom'");
    view = finder.findRequiredView(source, R.id.lyt_edit, "field 'mLytWord'");
    target.mLytWord = finder.castView(view, R.id.lyt_edit, "field 'mLytWord'");
    view = finder.findRequiredView(source, R.id.lyt_show, "field 'mLytShow'");
    target.mLytShow = finder.castView(view, R.id.lyt_show, "field 'mLytShow'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'mTvShow' and method 'onClick'");
    target.mTvShow = finder.castView(view, R.id.tv_show, "field 'mTvShow'");
    unbinder.showTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_send has no matching field in the activity. The view is looked up only to attach the
    // listener and is kept in sendView for unbinding.
    view = finder.findRequiredView(source, R.id.iv_send, "method 'onClick'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AdviseDetailsActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind and non-null afterwards, which unbind relies on when it clears the listener.
     */
    View showTvView;

    View sendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are cleared in bind order; the two listener views are detached along the way so no
     * click reaches the activity after unbinding.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mContent = null;
      target.mLytBottom = null;
      target.mLytWord = null;
      target.mLytShow = null;
      showTvView.setOnClickListener(null);
      target.mTvShow = null;
      sendView.setOnClickListener(null);
    }
  }
}
