/*
 * Connects DoSettingsActivity to its layout. bind looks up the text field and the counter by id
 * and stores them in the activity, then sends taps on the submit view to the activity's onClick.
 * The returned InnerUnbinder keeps the submit view so that unbind can null both fields and remove
 * that click listener. unbind may be called only once.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class DoSettingsActivity$$ViewBinder<T extends com.bralevex.edu.module.personal.view.activity.DoSettingsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so the submit view can be stored in it as soon as it is
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mContent = finder.castView(finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
        target.mCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'mCount'"), R.id.tv_count, "field 'mCount'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        unbinder.submitView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so one press submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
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

    protected static class InnerUnbinder<T extends com.bralevex.edu.module.personal.view.activity.DoSettingsActivity> implements Unbinder {
        private T target;

        View submitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mContent = null;
            target.mCount = null;

            submitView.setOnClickListener(null);
        }
    }
}
