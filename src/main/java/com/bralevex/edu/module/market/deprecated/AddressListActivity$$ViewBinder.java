/*
 * Binds AddressListActivity's views and its add-button click through ButterKnife's Finder, and
 * returns an unbinder that clears them. bind looks up each required view by id, casts it to the
 * field type and stores it on the target. The add button also gets a debounced listener that calls
 * onAddAddressButtonClicked. The unbinder keeps the target and that button so unbind can null
 * every field and drop the listener.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // uses the same text when the view's type does not fit the field.
    target.mRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mIvEmpty = finder.castView(finder.<View>findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
    target.mTvEmpty = finder.castView(finder.<View>findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'mTvSubmit' and method 'onAddAddressButtonClicked'");
    target.mTvSubmit = finder.castView(view, R.id.btn_add_address, "field 'mTvSubmit'");
    // The button is kept on the unbinder so the listener can later be removed from this exact
    // view.
    unbinder.btnAddAddress = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
    // debounced, then forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAddressButtonClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressListActivity> implements Unbinder {
    private T target;

    View btnAddAddress;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      // Clearing the listener stops the button from calling into the target after unbinding.
      btnAddAddress.setOnClickListener(null);
      target.mTvSubmit = null;
    }
  }
}
