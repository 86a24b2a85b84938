/*
 * Connects the four TextViews of an address row's ViewHolder to the views with matching ids under
 * the given source, and returns an unbinder that sets them back to null. No click listeners are
 * attached, so the unbinder keeps only the target and has no views of its own to clear.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AddressListActivity$AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListActivity.AddressListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each lookup goes through findRequiredView, so a row layout that lacks any of the four ids
    // fails at bind time instead of leaving a field null.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mPhone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
    target.mIsConfirm = finder.castView(finder.findRequiredView(source, R.id.confirm, "field 'mIsConfirm'"), R.id.confirm, "field 'mIsConfirm'");
    target.mAddress = finder.castView(finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressListActivity.AddressListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: the target is set to null after clearing, so calling unbind again throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mPhone = null;
      target.mIsConfirm = null;
      target.mAddress = null;
    }
  }
}
