/*
 * Wires AddressCreateActivity's view fields and click handlers to its layout, and returns an
 * Unbinder that undoes the wiring. bind looks up each required view by resource id, casts it to
 * the field's widget type and assigns it to the activity. The save button and the area row get
 * debouncing listeners that call the activity's handler methods. The unbinder keeps those two
 * views so it can detach their listeners later, and clearing twice throws.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.SwitchButton;

public class AddressCreateActivity$$ViewBinder<T extends AddressCreateActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView checks the view against the field's type.
    target.mName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
    target.mArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.area, "field 'mArea'"), R.id.area, "field 'mArea'");
    target.mAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
    target.mConfirm = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'"), R.id.confirm, "field 'mConfirm'");
    unbinder.btnSave = (View) finder.findRequiredView(source, R.id.btn_save, "method 'onSaveButtonClicked'");
    // DebouncingOnClickListener drops rapid repeated clicks before calling the handler.
    unbinder.btnSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveButtonClicked();
      }
    });
    unbinder.layoutArea = (View) finder.findRequiredView(source, R.id.layout_area, "method 'onAreaLayoutClicked'");
    unbinder.layoutArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAreaLayoutClicked();
      }
    });
    return unbinder;
  }

  /**
   * The factory is protected so that a subclass binder can supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressCreateActivity> implements Unbinder {
    private T target;

    View btnSave;

    View layoutArea;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes a second call detectable, and that call is
      // rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the view references and removes both listeners, since each listener captures the
     * activity.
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
