/*
 * Binds the view pager and the radio group menu of a MyDynamicActivity and returns an unbinder
 * that nulls both fields. The unbinder can be used once; after it has dropped the activity, a
 * second unbind throws IllegalStateException.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyDynamicActivity$$ViewBinder<T extends MyDynamicActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Both views are required, so a layout missing either id makes bind fail at once rather
        // than leave a null field.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.rg_dynamic_menu, "field 'mDynamicMenu'");
        target.mDynamicMenu = finder.castView(view, R.id.rg_dynamic_menu, "field 'mDynamicMenu'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MyDynamicActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }
        /**
         * Clears the same two fields that bind set, in the same order.
         */
        protected void unbind(T target) {
            target.mViewPager = null;
            target.mDynamicMenu = null;
        }
    }
}
