/*
 * Butter Knife view binder for AddAddressActivity. bind looks up each required view in the source,
 * casts it and stores it in one of the activity's five fields. It also attaches debounced click
 * listeners to the save button and the area row, which call the activity's handlers. The returned
 * InnerUnbinder keeps both clicked views so that unbind can clear the fields and detach the
 * listeners. Call bind first; unbind may then run only once.
 */
package com.bralevex.edu.module.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.SwitchButton;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted description names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.area, "field 'mArea'");
    target.mArea = finder.castView(view, R.id.area, "field 'mArea'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveButtonClicked'");
    // Kept on the unbinder only, since the activity has no field for this view, so unbind can
    // remove the listener later.
    unbinder.btnSave = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_area, "method 'onAreaLayoutClicked'");
    unbinder.layoutArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAreaLayoutClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    private T target;

    View btnSave;

    View layoutArea;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the activity's view references and detaches both click listeners, so neither handler
     * can fire after unbinding.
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
