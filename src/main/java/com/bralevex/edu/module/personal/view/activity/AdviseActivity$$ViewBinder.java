/*
 * Wires AdviseActivity's two toolbar AdviseView widgets. bind looks each one up by id in the
 * source, stores it in the activity field and sends its clicks through a debouncing listener to
 * target.onClick. The InnerUnbinder it returns keeps the same two views, so unbind can detach
 * their listeners and null the fields. bind must run before unbind, and unbind works only once.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.personal.view.widget.AdviseView;

public class AdviseActivity$$ViewBinder<T extends AdviseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field and method in the error raised when the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.toolbar_advise, "field 'mAvAdvise' and method 'onClick'");
    target.mAvAdvise = finder.castView(view, R.id.toolbar_advise, "field 'mAvAdvise'");
    unbinder.adviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_advise_list, "field 'mAvAdviseList' and method 'onClick'");
    target.mAvAdviseList = finder.castView(view, R.id.toolbar_advise_list, "field 'mAvAdviseList'");
    unbinder.adviseListView = view;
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

  protected static class InnerUnbinder<T extends AdviseActivity> implements Unbinder {
    private T target;

    View adviseView;

    View adviseListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call throws here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views kept in the unbinder, because the target's fields
     * are nulled in the same pass.
     */
    protected void unbind(T target) {
      adviseView.setOnClickListener(null);
      target.mAvAdvise = null;
      adviseListView.setOnClickListener(null);
      target.mAvAdviseList = null;
    }
  }
}
