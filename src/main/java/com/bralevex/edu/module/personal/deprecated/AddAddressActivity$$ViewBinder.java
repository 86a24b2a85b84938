/*
 * Connects AddAddressActivity's five view fields and two click handlers to views found by id in
 * the given source, and returns an unbinder that undoes this. bind looks up each required view
 * through the Finder and casts it into the target's field. It also attaches debouncing click
 * listeners to the save button and the area row, and these call back into the activity. The
 * activity has no fields for those two views, so the unbinder keeps them itself, which lets unbind
 * detach their listeners later.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.SwitchButton;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the listener views found below can be stored on it as they
    // are looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mPhone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
    target.mArea = finder.castView(finder.findRequiredView(source, R.id.area, "field 'mArea'"), R.id.area, "field 'mArea'");
    target.mAddress = finder.castView(finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
    target.mConfirm = finder.castView(finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'"), R.id.confirm, "field 'mConfirm'");
    // This view is kept on the unbinder only so its listener can be cleared at unbind time.
    unbinder.btnSave = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveButtonClicked'");
    // A debouncing listener ignores a tap that comes while an earlier one is still being handled,
    // so a quick double tap does not start two saves.
    unbinder.btnSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
    unbinder.layoutArea = finder.findRequiredView(source, R.id.layout_area, "method 'onAreaLayoutClicked'");
    unbinder.layoutArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAreaLayoutClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply an unbinder subclass that also clears its own
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    private T target;

    View btnSave;

    View layoutArea;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: the target is set to null after clearing, so a second call finds null and
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Sets every field that bind assigned back to null and removes both click listeners, so none
     * of them still holds the activity.
     */
    protected void unbind(T target) {
      target.mName = null;
      target.mPhone = null;
      target.mArea = null;
      target.mAddress = null;
      target.mConfirm = null;
      btnSave.setOnClickListener(null);
      layoutArea.setOnClickListener(null);
    }
  }
}
