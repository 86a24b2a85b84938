/*
 * Connects ScoreView's five rating items to its fields and its click handler. For each id it finds
 * the required view inside source, casts it into the matching package-visible field, stores the
 * plain view in the unbinder, and attaches a debouncing listener that forwards to
 * ScoreView.onClick. The returned InnerUnbinder keeps those five views so that unbind can later
 * detach the listeners and clear the fields, one time only. Because all five handlers call the
 * same onClick, ScoreView itself tells the items apart by view id.
 */
package com.bralevex.edu.module.message.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ScoreView$$ViewBinder<T extends com.bralevex.edu.module.message.view.widget.ScoreView>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the failure ButterKnife raises when the layout has no view
    // with this id, naming both the field and the handler that depend on it.
    view = finder.findRequiredView(source, R.id.tv_one, "field 'mSvOne' and method 'onClick'");
    target.mSvOne = finder.castView(view, R.id.tv_one, "field 'mSvOne'");
    // The unbinder keeps its own reference because unbind clears the target's field, yet still
    // needs the view to remove its listener.
    unbinder.viewTvOne = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap leads to at most one
    // onClick and one listener report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'mSvTwo' and method 'onClick'");
    target.mSvTwo = finder.castView(view, R.id.tv_two, "field 'mSvTwo'");
    unbinder.viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_three, "field 'mSvThree' and method 'onClick'");
    target.mSvThree = finder.castView(view, R.id.tv_three, "field 'mSvThree'");
    unbinder.viewTvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_four, "field 'mSvFour' and method 'onClick'");
    target.mSvFour = finder.castView(view, R.id.tv_four, "field 'mSvFour'");
    unbinder.viewTvFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_five, "field 'mSvFive' and method 'onClick'");
    target.mSvFive = finder.castView(view, R.id.tv_five, "field 'mSvFive'");
    unbinder.viewTvFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass of this binder supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.view.widget.ScoreView>
      implements Unbinder {
    private T target;

    View viewTvOne;

    View viewTvTwo;

    View viewTvThree;

    View viewTvFour;

    View viewTvFive;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is read into a local before the null check; a second unbind finds null and
      // throws instead of touching views again.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after unbinding marks the bindings as used up and drops the reference
      // to the ScoreView.
      this.target = null;
    }

    /**
     * For each item the click listener is removed first and only then the field is cleared, using
     * the view kept at bind time.
     */
    protected void unbind(T target) {
      viewTvOne.setOnClickListener(null);
      target.mSvOne = null;

      viewTvTwo.setOnClickListener(null);
      target.mSvTwo = null;

      viewTvThree.setOnClickListener(null);
      target.mSvThree = null;

      viewTvFour.setOnClickListener(null);
      target.mSvFour = null;

      viewTvFive.setOnClickListener(null);
      target.mSvFive = null;
    }
  }
}
