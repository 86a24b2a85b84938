/*
 * Binds ApplyChangeClothesActivity's product image, name, size label, option list and next button
 * to their layout views, and sends next-button clicks to onNextButtonClicked. Each lookup is
 * required, so a missing view fails at bind time with a message naming the field. The returned
 * unbinder clears all five fields and detaches the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.bralevex.edu.module.market.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ApplyChangeClothesActivity$$ViewBinder<T extends ApplyChangeClothesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_product, "field 'mImgProduct'");
    target.mImgProduct = finder.castView(view, R.id.img_product, "field 'mImgProduct'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.content_body, "field 'mListContentBody'");
    target.mListContentBody = finder.castView(view, R.id.content_body, "field 'mListContentBody'");
    // The description names both the field and the click method, so a missing btn_next reports
    // both.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextButtonClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    // The button is also held by the unbinder, so the listener can still be detached after the
    // activity's field has been cleared.
    unbinder.btnNextView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onNextButtonClicked();
          }
        });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ApplyChangeClothesActivity> implements Unbinder {
    private T target;

    View btnNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mImgProduct = null;
      target.mName = null;
      target.mSize = null;
      target.mListContentBody = null;
      // The listener is removed before the field is nulled, so the button no longer holds a
      // reference back to the activity.
      btnNextView.setOnClickListener(null);
      target.mBtnNext = null;
    }
  }
}
