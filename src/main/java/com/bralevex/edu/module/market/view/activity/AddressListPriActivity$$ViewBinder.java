/*
 * Binds AddressListPriActivity's views into its fields and later releases them. bind finds each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * then gives the add-address button a debouncing click listener that calls
 * onAddAddressButtonClicked. The returned InnerUnbinder keeps that button, so unbind can detach
 * its listener and null every field; unbind may run only once.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;

public class AddressListPriActivity$$ViewBinder<T extends com.bralevex.edu.module.market.view.activity.AddressListPriActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = (EmptyRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mIvEmpty = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
    View view;
    // The button is held in a local because it is both cast into mTvSubmit and handed to the
    // unbinder, which needs the same instance to clear the listener later.
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'mTvSubmit' and method 'onAddAddressButtonClicked'");
    target.mTvSubmit = (TextView) finder.castView(view, R.id.btn_add_address, "field 'mTvSubmit'");
    unbinder.addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAddressButtonClicked();
      }
    });
    return unbinder;
  }

  /**
   * Because this is protected, a subclass binder can return its own InnerUnbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.activity.AddressListPriActivity> implements Unbinder {
    private T target;

    View addAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first pass, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulling the fields and removing the click listener leaves the view tree with no path back to
     * the activity.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      addAddressView.setOnClickListener(null);
      target.mTvSubmit = null;
    }
  }
}
