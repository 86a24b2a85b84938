/*
 * Wires DemoAddActivity's views from a view source. bind looks up the title and content inputs and
 * the count label, stores them on the activity, and routes taps on the call view to the activity's
 * onClick through a debouncing listener. The returned unbinder keeps the call view so that unbind
 * can detach its listener and null the activity's fields.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class DemoAddActivity$$ViewBinder<T extends DemoAddActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent, so the layout must contain each of these
        // ids.
        target.mTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        target.mContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContent'"), R.id.tv_content, "field 'mContent'");
        target.mCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mCount'"), R.id.tv_count, "field 'mCount'");
        unbinder.callView = (View) finder.findRequiredView(source, R.id.tv_call, "method 'onClick'");
        unbinder.callView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can return its own unbinder with extra cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DemoAddActivity> implements Unbinder {
        private T target;
        View callView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means bindings were already cleared, so a second unbind throws instead
            // of touching stale views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;
            target.mContent = null;
            target.mCount = null;
            callView.setOnClickListener(null);
        }
    }
}
