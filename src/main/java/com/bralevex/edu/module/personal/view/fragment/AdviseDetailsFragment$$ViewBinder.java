/*
 * Connects AdviseDetailsFragment to its layout. bind looks up each required view by id, casts it
 * into the matching fragment field, and routes taps on the show bar and the send icon to the
 * fragment's onClick. It returns an InnerUnbinder holding the two clickable views; unbinding later
 * nulls every bound field and removes those click listeners.
 */
package com.bralevex.edu.module.personal.view.fragment;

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
import com.bralevex.edu.module.base.view.widget.KeyboardLayout;

public class AdviseDetailsFragment$$ViewBinder<T extends AdviseDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the click views can be recorded on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // view breaks binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.kb_layout, "field 'mKeyboardLayout'");
    target.mKeyboardLayout = finder.castView(view, R.id.kb_layout, "field 'mKeyboardLayout'");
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
    // Kept on the unbinder because unbind must remove this listener as well as null the fragment's
    // field.
    unbinder.tvShowView = view;
    // The debouncing listener ignores further taps until the main thread has finished handling the
    // first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send, "method 'onClick'");
    unbinder.ivSendView = view;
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

  protected static class InnerUnbinder<T extends AdviseDetailsFragment> implements Unbinder {
    private T target;

    View tvShowView;

    View ivSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mKeyboardLayout = null;
      target.mRecyclerView = null;
      target.mContent = null;
      target.mLytBottom = null;
      target.mLytWord = null;
      target.mLytShow = null;
      tvShowView.setOnClickListener(null);
      target.mTvShow = null;
      ivSendView.setOnClickListener(null);
    }
  }
}
