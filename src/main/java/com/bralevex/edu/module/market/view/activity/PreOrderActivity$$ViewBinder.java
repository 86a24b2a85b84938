/*
 * Binds the views of PreOrderActivity's layout into its fields and routes three clickable views to
 * its onClick. bind looks up each view by id through the Finder, casts it to the field's type and
 * assigns it. It keeps the three click views on the returned unbinder so their listeners can be
 * removed later. unbind reverses all of this and may run only once per bind.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class PreOrderActivity$$ViewBinder<T extends PreOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each click view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The last argument names the field, so a view that is missing from the layout or has the
    // wrong type is reported against that field.
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvName'"), R.id.tv_address_name, "field 'mTvName'");
    target.mTvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_phone, "field 'mTvPhone'"), R.id.tv_address_phone, "field 'mTvPhone'");
    target.mTvDef = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_def, "field 'mTvDef'"), R.id.tv_address_def, "field 'mTvDef'");
    target.mTvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_text, "field 'mTvAddress'"), R.id.tv_address_text, "field 'mTvAddress'");
    target.mTvAddressDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_des, "field 'mTvAddressDes'"), R.id.tv_address_des, "field 'mTvAddressDes'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mTvTotal = (TotalTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    // mLytHome is declared as a plain View, so no cast step is needed.
    target.mLytHome = (View) finder.findRequiredView(source, R.id.lyt_home, "field 'mLytHome'");
    target.mTvSchool = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'"), R.id.tv_school, "field 'mTvSchool'");
    target.mTvNone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_none, "field 'mTvNone'"), R.id.tv_none, "field 'mTvNone'");
    target.mLytSchool = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyt_school, "field 'mLytSchool'"), R.id.lyt_school, "field 'mLytSchool'");
    target.mEtPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    target.mEtName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
    target.mTvPayway = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_way, "field 'mTvPayway'"), R.id.tv_pay_way, "field 'mTvPayway'");
    target.mTvSchoolTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_school_tip, "field 'mTvSchoolTip'"), R.id.tv_school_tip, "field 'mTvSchoolTip'");
    // The pay view has no field on the activity; it is kept only on the unbinder so its listener
    // can be cleared in unbind.
    unbinder.payView = (View) finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap
    // does not submit twice.
    unbinder.payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share the activity's onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    unbinder.sizeView = (View) finder.findRequiredView(source, R.id.tv_size, "method 'onClick'");
    unbinder.sizeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.addressView = (View) finder.findRequiredView(source, R.id.lyt_address, "method 'onClick'");
    unbinder.addressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and the three click views until unbind is called.
   */
  protected static class InnerUnbinder<T extends PreOrderActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; a null target means the bindings are already cleared.
     */
    private T target;

    View payView;

    View sizeView;

    View addressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while the target reference is still held; only afterwards is it
      // dropped.
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind assigned, then removes the listeners so the views no longer call
     * back into the activity.
     */
    protected void unbind(T target) {
      target.mTvName = null;
      target.mTvPhone = null;
      target.mTvDef = null;
      target.mTvAddress = null;
      target.mTvAddressDes = null;
      target.mRecyclerView = null;
      target.mTvTotal = null;
      target.mLytHome = null;
      target.mTvSchool = null;
      target.mTvNone = null;
      target.mLytSchool = null;
      target.mEtPhone = null;
      target.mEtName = null;
      target.mTvPayway = null;
      target.mTvSchoolTip = null;

      // These views were stored at bind time, so they remain reachable here even though the
      // activity has no fields for them.
      payView.setOnClickListener(null);
      sizeView.setOnClickListener(null);
      addressView.setOnClickListener(null);
    }
  }
}
