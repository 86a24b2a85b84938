/*
 * Fills and clears the four text fields of one message-row holder. bind resolves title, time,
 * content and order_sn under source and stores each cast view in the matching holder field.
 * findRequiredView fails if any of these ids is absent from the row. The returned unbinder nulls
 * the same four fields once and then forgets the holder.
 */
package com.bralevex.edu.module.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MessageOrderFragment$OrderAdapter$ViewHolder$$ViewBinder<T extends com.bralevex.edu.module.message.MessageOrderFragment.OrderAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder only keeps the target reference, so creating it before the lookups is
        // harmless; the fields it later clears are set below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSn'");
        target.mOrderSn = finder.castView(view, R.id.order_sn, "field 'mOrderSn'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass can return an unbinder whose unbind(T) also clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.MessageOrderFragment.OrderAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws, because the first call nulls target after clearing the
            // fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the fields in the same order they were bound; the views are left as they are.
         */
        protected void unbind(T target) {
            target.mTitle = null;
            target.mTime = null;
            target.mContent = null;
            target.mOrderSn = null;
        }
    }
}
