/*
 * Wires a ChooseChildrenPopupwindow to its layout. bind looks up the recycler view into the
 * target's mRecyclerView field, then attaches debounced click listeners to four views, each
 * forwarding to target.onClick. Each clickable view is kept in an InnerUnbinder, and the unbinder
 * returned by bind later clears the field and removes those listeners. Unbinding works only once:
 * a second call throws IllegalStateException.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChooseChildrenPopupwindow$$ViewBinder<T extends ChooseChildrenPopupwindow>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // In ButterKnife, findRequiredView throws when the id is absent from source, and the
        // description string names the field in that error.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
        // Kept so that unbind can later detach this view's listener.
        unbinder.lytBody = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another, so
        // fast repeated taps don't run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        unbinder.tvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
        unbinder.lytRect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        unbinder.ivClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ChooseChildrenPopupwindow> implements Unbinder {
        private T target;

        View lytBody;
        View tvAdd;
        View lytRect;
        View ivClose;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so this guard turns a repeat unbind into an
            // error instead of a null dereference.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * The listeners capture target, so removing them and nulling the field drops the views'
         * references back to the popup.
         */
        protected void unbind(T target) {
            target.mRecyclerView = null;
            lytBody.setOnClickListener(null);
            tvAdd.setOnClickListener(null);
            lytRect.setOnClickListener(null);
            ivClose.setOnClickListener(null);
        }
    }
}
