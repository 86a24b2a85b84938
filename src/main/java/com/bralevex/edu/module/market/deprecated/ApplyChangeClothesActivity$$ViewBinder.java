/*
 * Connects ApplyChangeClothesActivity's view fields to views found by ID and sends clicks on the
 * next button to onNextButtonClicked through a debouncing listener. bind returns an InnerUnbinder
 * that keeps the button view, so unbind can later remove that listener and null every bound field.
 */
package com.bralevex.edu.module.market.deprecated;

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
  /**
   * For each field, findRequiredView looks the ID up in source, and the description string names
   * the field in the error raised if it is absent. castView then casts the view to the field's
   * type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mImgProduct = finder.castView(finder.findRequiredView(source, R.id.img_product, "field 'mImgProduct'"), R.id.img_product, "field 'mImgProduct'");
    target.mName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mSize = finder.castView(finder.findRequiredView(source, R.id.size, "field 'mSize'"), R.id.size, "field 'mSize'");
    target.mListContentBody = finder.castView(finder.findRequiredView(source, R.id.content_body, "field 'mListContentBody'"), R.id.content_body, "field 'mListContentBody'");
    // The button is looked up once and used three ways: as the field, as the unbinder's handle for
    // removing the listener, and as the click target.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextButtonClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    unbinder.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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

    /**
     * Works only once: target is nulled after the first call, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Subclasses can override this to clear more. Here it nulls the five fields and removes the
     * click listener from the stored button.
     */
    protected void unbind(T target) {
      target.mImgProduct = null;
      target.mName = null;
      target.mSize = null;
      target.mListContentBody = null;
      btnNextView.setOnClickListener(null);
      target.mBtnNext = null;
    }
  }
}
