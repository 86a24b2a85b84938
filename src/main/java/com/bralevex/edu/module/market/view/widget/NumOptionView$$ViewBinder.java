/*
 * Binds a NumOptionView's plus image, minus image and count text by id. It sends clicks and
 * touches on both images to the target's onClick and onTouch. Clicks pass through
 * DebouncingOnClickListener, which ignores further clicks until it re-enables itself on the main
 * thread. The unbinder keeps both image views so it can detach their listeners and null the
 * fields, and it may be used only once.
 */
package com.bralevex.edu.module.market.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class NumOptionView$$ViewBinder<T extends com.bralevex.edu.module.market.view.widget.NumOptionView> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // One lookup serves the field and both listeners, so the description names all three uses
        // for the error message.
        view = (View) finder.findRequiredView(source, R.id.iv_plus, "field 'mIvPlus', method 'onClick', and method 'onTouch'");
        target.mIvPlus = (ImageView) finder.castView(view, R.id.iv_plus, "field 'mIvPlus'");
        // Stored on the unbinder so unbind can detach listeners from this view directly, without
        // going through the target's field.
        unbinder.plusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The target's result decides consumption: returning true consumes the touch before the
        // image's own touch handling runs.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus', method 'onClick', and method 'onTouch'");
        target.mIvMinus = (ImageView) finder.castView(view, R.id.iv_minus, "field 'mIvMinus'");
        unbinder.minusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
        target.mTvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.widget.NumOptionView> implements Unbinder {
        private T target;

        /**
         * Both are assigned during bind, and unbind calls methods on them without a null check.
         */
        View plusView;
        View minusView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Once-only: target is nulled after the first unbind, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are detached first so neither image calls back into the target after its
         * fields are cleared.
         */
        protected void unbind(T target) {
            plusView.setOnClickListener(null);
            plusView.setOnTouchListener(null);
            target.mIvPlus = null;
            minusView.setOnClickListener(null);
            minusView.setOnTouchListener(null);
            target.mIvMinus = null;
            target.mTvNum = null;
        }
    }
}
