/*
 * Binds the four TextViews of an address list row onto a ViewHolder. No click listeners are set,
 * so the InnerUnbinder only needs the holder to null those fields, and it refuses a second unbind.
 */
package com.bralevex.edu.module.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AddressListActivity$AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListActivity.AddressListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the row layout lacks the id, and the quoted field name appears in the
    // error.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    // The confirm view becomes mIsConfirm, the marker the adapter shows when is_default is 0.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mIsConfirm'");
    target.mIsConfirm = finder.castView(view, R.id.confirm, "field 'mIsConfirm'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressListActivity.AddressListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so calling it again throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mPhone = null;
      target.mIsConfirm = null;
      target.mAddress = null;
    }
  }
}
