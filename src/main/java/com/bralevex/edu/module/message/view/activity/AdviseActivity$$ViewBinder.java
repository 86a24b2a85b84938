/*
 * ButterKnife binder for AdviseActivity: bind looks up the two tab views, stores them on the
 * activity's fields and routes their clicks to its onClick, and the returned unbinder later
 * detaches those listeners and clears the fields. The activity's tab fields stay null until bind
 * runs.
 */
package com.bralevex.edu.module.message.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.message.view.widget.AdviseView;

public class AdviseActivity$$ViewBinder<T extends AdviseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AdviseActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming this field and method if the layout has no such
    // id, so a missing tab is caught at bind time.
    view = finder.findRequiredView(source, R.id.toolbar_advise, "field 'mAvAdvise' and method 'onClick'");
    target.mAvAdvise = (AdviseView) finder.castView(view, R.id.toolbar_advise, "field 'mAvAdvise'");
    // The raw view is kept so unbind can remove the listener even after the target field is
    // cleared.
    viewBinding.adviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_advise_list, "field 'mAvAdviseList' and method 'onClick'");
    target.mAvAdviseList = (AdviseView) finder.castView(view, R.id.toolbar_advise_list, "field 'mAvAdviseList'");
    viewBinding.adviseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected AdviseActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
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
      // A second unbind call throws instead of running against a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      adviseView.setOnClickListener(null);
      target.mAvAdvise = null;

      adviseListView.setOnClickListener(null);
      target.mAvAdviseList = null;

    }
  }
}
