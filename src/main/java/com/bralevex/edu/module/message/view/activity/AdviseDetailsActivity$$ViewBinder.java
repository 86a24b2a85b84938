/*
 * ButterKnife binder for AdviseDetailsActivity: bind fills the activity's list, input and layout
 * fields from the layout and routes clicks on tv_show and iv_send to its onClick, and the unbinder
 * undoes both. The activity's view fields stay null until bind runs.
 */
package com.bralevex.edu.module.message.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AdviseDetailsActivity$$ViewBinder<T extends AdviseDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AdviseDetailsActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    // Each plain field is looked up and cast in one step; a missing id fails at bind time with a
    // message naming the field.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'mContent'"), R.id.et_content, "field 'mContent'");
    target.mLytBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyt_bottom, "field 'mLytBottom'"), R.id.lyt_bottom, "field 'mLytBottom'");
    target.mLytWord = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyt_edit, "field 'mLytWord'"), R.id.lyt_edit, "field 'mLytWord'");
    target.mLytShow = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyt_show, "field 'mLytShow'"), R.id.lyt_show, "field 'mLytShow'");
    View view;
    // tv_show is both a field and a click target, so its view goes into the unbinder as well as
    // into mTvShow.
    view = finder.findRequiredView(source, R.id.tv_show, "field 'mTvShow' and method 'onClick'");
    target.mTvShow = (TextView) finder.castView(view, R.id.tv_show, "field 'mTvShow'");
    viewBinding.tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_send has no field on the activity, so its view lives only in the unbinder, which needs it
    // to remove the listener.
    view = finder.findRequiredView(source, R.id.iv_send, "method 'onClick'");
    viewBinding.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected AdviseDetailsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AdviseDetailsActivity> implements Unbinder {
    private T target;

    View tvShowView;

    View sendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the target is set to null after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are detached from the held views and every field set at bind time is nulled, so
     * the activity keeps no reference to the old layout.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mContent = null;
      target.mLytBottom = null;
      target.mLytWord = null;
      target.mLytShow = null;
      tvShowView.setOnClickListener(null);
      target.mTvShow = null;
      sendView.setOnClickListener(null);
    }
  }
}
