/*
 * Wires a RefundLogisticsActivity to its layout. bind looks up four input and label views and
 * stores them in the activity's fields, then attaches click listeners to four more views, all of
 * which forward to the activity's single onClick. The clickable views are kept in an InnerUnbinder
 * with the activity, and one call to unbind clears the fields and detaches those listeners.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RefundLogisticsActivity$$ViewBinder<T extends RefundLogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views found below can be stored on it for
    // later detaching.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the layout, and castView checks the
    // view's type; the quoted description only labels that error.
    target.mEtLogistics = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_logistics, "field 'mEtLogistics'"), R.id.et_logistics, "field 'mEtLogistics'");
    target.mEtLogisticsCompany = (TextView) finder.castView(finder.findRequiredView(source, R.id.et_logistics_company, "field 'mEtLogisticsCompany'"), R.id.et_logistics_company, "field 'mEtLogisticsCompany'");
    target.mTvBatchLabel = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_batch_label, "field 'mTvBatchLabel'"), R.id.tv_batch_label, "field 'mTvBatchLabel'");
    target.mTvBatch = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_batch, "field 'mTvBatch'"), R.id.tv_batch, "field 'mTvBatch'");
    // Click-only views are not kept on the activity; holding them here is what lets unbind remove
    // their listeners.
    unbinder.ivLogistics = (View) finder.findRequiredView(source, R.id.iv_logistics, "method 'onClick'");
    // The debouncing listener ignores a second click arriving before the first is handled, so a
    // quick double tap does not call onClick twice.
    unbinder.ivLogistics.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.lytCompany = (View) finder.findRequiredView(source, R.id.lyt_company, "method 'onClick'");
    unbinder.lytCompany.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.tvSubmit = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    unbinder.tvSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.lytBatch = (View) finder.findRequiredView(source, R.id.lyt_batch, "method 'onClick'");
    unbinder.lytBatch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RefundLogisticsActivity> implements Unbinder {
    View ivLogistics;

    View lytCompany;

    View tvSubmit;

    View lytBatch;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second call lands here and throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulling the fields and listeners drops the references the views and anonymous listeners hold
     * to the activity.
     */
    protected void unbind(T target) {
      target.mEtLogistics = null;
      target.mEtLogisticsCompany = null;
      target.mTvBatchLabel = null;
      target.mTvBatch = null;
      ivLogistics.setOnClickListener(null);
      lytCompany.setOnClickListener(null);
      tvSubmit.setOnClickListener(null);
      lytBatch.setOnClickListener(null);
    }
  }
}
