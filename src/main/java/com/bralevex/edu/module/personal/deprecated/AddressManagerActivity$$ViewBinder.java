/*
 * Binds the required list view of an AddressManagerActivity to its mList field and returns an
 * unbinder that later sets that field back to null. The unbinder holds the activity only until its
 * first unbind call and then drops it, so a second call throws IllegalStateException instead of
 * clearing the field twice.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AddressManagerActivity$$ViewBinder<T extends AddressManagerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends AddressManagerActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Dropping the target here is what sends any later unbind call into the
                // already-cleared check above.
                this.target = null;
            }
        }
        protected void unbind(T target) {
            target.mList = null;
        }
    }
}
