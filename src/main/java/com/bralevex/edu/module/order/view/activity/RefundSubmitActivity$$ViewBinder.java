/*
 * Wires the refund-submit screen's views to the activity's fields and to its click handler. bind
 * looks up each required view by resource id and casts it into the matching activity field. For
 * the five clickable ids (reason, size, submit, address panel, photo panel) it installs a
 * debouncing listener that forwards to the activity's onClick. Those clickable views are also kept
 * on the InnerUnbinder that bind returns, so its unbind can clear the fields and listeners; a
 * second unbind throws because the target is dropped after the first.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

/**
 * Binder for RefundSubmitActivity and its subclasses; it has no fields of its own, so one instance
 * can bind any number of targets.
 */
public class RefundSubmitActivity$$ViewBinder<T extends RefundSubmitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found, letting unbind detach exactly those listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view's type does not fit the field; the quoted description names the field in that message.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mTvRemarkLabel = finder.castView(finder.findRequiredView(source, R.id.tv_remark_label, "field 'mTvRemarkLabel'"), R.id.tv_remark_label, "field 'mTvRemarkLabel'");
    target.mTvReasonLabel = finder.castView(finder.findRequiredView(source, R.id.tv_reason_label, "field 'mTvReasonLabel'"), R.id.tv_reason_label, "field 'mTvReasonLabel'");
    target.mTvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    // One local is reused for each clickable view, because its reference is both cast into a field
    // and stored on the unbinder.
    View view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason' and method 'onClick'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    unbinder.tvReason = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap on the reason field reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRefundPrice = finder.castView(finder.findRequiredView(source, R.id.tv_refund_price, "field 'mTvRefundPrice'"), R.id.tv_refund_price, "field 'mTvRefundPrice'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize' and method 'onClick'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    unbinder.tvSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvName_ = finder.castView(finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvName_'"), R.id.tv_address_name, "field 'mTvName_'");
    target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_address_phone, "field 'mTvPhone'"), R.id.tv_address_phone, "field 'mTvPhone'");
    target.mTvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address_text, "field 'mTvAddress'"), R.id.tv_address_text, "field 'mTvAddress'");
    target.mTvReasonDetail = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'mTvReasonDetail'"), R.id.tv_remark, "field 'mTvReasonDetail'");
    target.mRecyclerPz = finder.castView(finder.findRequiredView(source, R.id.recycler_pz, "field 'mRecyclerPz'"), R.id.recycler_pz, "field 'mRecyclerPz'");
    // The submit button and the two layout panels have no activity field; they are looked up only
    // to attach the listener, so the unbinder is the only holder of them.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    unbinder.btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_address, "method 'onClick'");
    unbinder.lytAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_pz, "method 'onClick'");
    unbinder.lytPz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that clears further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the five clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends RefundSubmitActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is what marks the bindings as already cleared.
     */
    private T target;

    View tvReason;

    View tvSize;

    View btnSubmit;

    View lytAddress;

    View lytPz;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the already-cleared check and the dropping of target always surround the
     * overridable unbind(T).
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every field assigned in bind and removes each listener set there, so the views stop
     * calling back into the activity once this returns.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mTvRemarkLabel = null;
      target.mTvReasonLabel = null;
      target.mTvCount = null;
      tvReason.setOnClickListener(null);
      target.mTvReason = null;
      target.mTvRefundPrice = null;
      tvSize.setOnClickListener(null);
      target.mTvSize = null;
      target.mTvName_ = null;
      target.mTvPhone = null;
      target.mTvAddress = null;
      target.mTvReasonDetail = null;
      target.mRecyclerPz = null;
      btnSubmit.setOnClickListener(null);
      lytAddress.setOnClickListener(null);
      lytPz.setOnClickListener(null);
    }
  }
}
