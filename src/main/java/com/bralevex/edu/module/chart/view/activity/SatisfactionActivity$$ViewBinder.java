/*
 * Wires the views of SatisfactionActivity. bind looks up four required views by id and casts them
 * into the activity's fields. It also attaches a click listener to the submit view that forwards
 * to the activity's onClick. The returned InnerUnbinder holds the target and the submit view, and
 * its unbind clears the four fields and removes that listener. It can be called once, and a second
 * call throws IllegalStateException.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.chart.view.widget.flow.FlowTagLayout;

public class SatisfactionActivity$$ViewBinder<T extends com.bralevex.edu.module.chart.view.activity.SatisfactionActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ratingBar1, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar1, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.et_edittext, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_edittext, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_level_name, "field 'tvLevelName'");
    target.tvLevelName = finder.castView(view, R.id.tv_level_name, "field 'tvLevelName'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowTagLayout'");
    target.mFlowTagLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowTagLayout'");
    // The submit view is kept on the unbinder so that unbind can later remove the listener set on
    // it.
    unbinder.submitView = view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on submit
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears further
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.chart.view.activity.SatisfactionActivity> implements
      Unbinder {
    private T target;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes this unbinder single-use, so a second call throws
     * instead of touching cleared views.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Drops the view references and the submit listener so the unbound activity no longer reaches
     * these views.
     */
    protected void unbind(T target) {
      target.ratingBar = null;
      target.etContent = null;
      target.tvLevelName = null;
      target.mFlowTagLayout = null;

      submitView.setOnClickListener(null);
    }
  }
}
