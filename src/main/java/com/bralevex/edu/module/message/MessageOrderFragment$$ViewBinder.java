/*
 * Connects the fragment's pull-to-refresh list field to its view and later clears it. bind looks
 * up the required list_message_order view under source, casts it into mListOrder and returns an
 * unbinder that holds the fragment. Calling unbind on that unbinder nulls the field and drops the
 * held reference.
 */
package com.bralevex.edu.module.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MessageOrderFragment$$ViewBinder<T extends com.bralevex.edu.module.message.MessageOrderFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.list_message_order, "field 'mListOrder'");
        target.mListOrder = finder.castView(view, R.id.list_message_order, "field 'mListOrder'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.MessageOrderFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first call sets target to null, so a second unbind finds it cleared and throws;
            // each unbinder works once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Only the field is cleared; the list view itself is not touched.
            target.mListOrder = null;
        }
    }
}
