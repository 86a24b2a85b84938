/*
 * Connects AddressListActivity's list field and its add-address button's click handler to views
 * found by id, and returns an unbinder that undoes both. The activity has no field for the button,
 * so the unbinder keeps that view to remove its listener later. Clicks pass through a debouncing
 * listener to onAddAddressButtonClicked.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mList = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mList'"), R.id.list, "field 'mList'");
    unbinder.addAddressButton = finder.findRequiredView(source, R.id.btn_add_address, "method 'onAddAddressButtonClicked'");
    unbinder.addAddressButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddAddressButtonClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressListActivity> implements Unbinder {
    private T target;

    View addAddressButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: the target is set to null after the first call, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears the list field and the button listener, so neither keeps the activity reachable after
     * unbind.
     */
    protected void unbind(T target) {
      target.mList = null;
      addAddressButton.setOnClickListener(null);
    }
  }
}
