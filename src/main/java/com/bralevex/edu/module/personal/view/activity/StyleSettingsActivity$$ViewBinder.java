/*
 * Connects StyleSettingsActivity to its layout. The five ImageViews gou1 to gou5 are stored into
 * mGou1 to mGou5. The five rows layout_1 to layout_5 get debounced click listeners that all call
 * target.onViewClicked, which tells the rows apart by view id. The rows have no field in the
 * activity, so their views are held only in InnerUnbinder for later listener removal. unbind nulls
 * the image fields, clears the five listeners and drops the target, so a second call throws.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class StyleSettingsActivity$$ViewBinder<T extends StyleSettingsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with the quoted description if the id is absent, so all five
    // image ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.gou1, "field 'mGou1'");
    target.mGou1 = finder.castView(view, R.id.gou1, "field 'mGou1'");
    view = finder.findRequiredView(source, R.id.gou2, "field 'mGou2'");
    target.mGou2 = finder.castView(view, R.id.gou2, "field 'mGou2'");
    view = finder.findRequiredView(source, R.id.gou3, "field 'mGou3'");
    target.mGou3 = finder.castView(view, R.id.gou3, "field 'mGou3'");
    view = finder.findRequiredView(source, R.id.gou4, "field 'mGou4'");
    target.mGou4 = finder.castView(view, R.id.gou4, "field 'mGou4'");
    view = finder.findRequiredView(source, R.id.gou5, "field 'mGou5'");
    target.mGou5 = finder.castView(view, R.id.gou5, "field 'mGou5'");
    // Rows are bound for clicks only; the debouncing listener drops a click arriving right after
    // another, so a quick double tap triggers one style change.
    view = finder.findRequiredView(source, R.id.layout_1, "method 'onViewClicked'");
    unbinder.layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_2, "method 'onViewClicked'");
    unbinder.layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_3, "method 'onViewClicked'");
    unbinder.layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_4, "method 'onViewClicked'");
    unbinder.layout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_5, "method 'onViewClicked'");
    unbinder.layout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends StyleSettingsActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind and non-null afterwards, which unbind relies on when it removes this row's
     * listener.
     */
    View layout1View;

    View layout2View;

    View layout3View;

    View layout4View;

    View layout5View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so repeated cleanup throws instead of running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes exactly what bind created, image fields first and then the five row listeners; marker
     * visibility is left as it is.
     */
    protected void unbind(T target) {
      target.mGou1 = null;
      target.mGou2 = null;
      target.mGou3 = null;
      target.mGou4 = null;
      target.mGou5 = null;
      layout1View.setOnClickListener(null);

      layout2View.setOnClickListener(null);

      layout3View.setOnClickListener(null);

      layout4View.setOnClickListener(null);

      layout5View.setOnClickListener(null);
    }
  }
}
