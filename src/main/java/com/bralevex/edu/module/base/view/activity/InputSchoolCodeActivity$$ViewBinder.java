/*
 * Binds InputSchoolCodeActivity's code field and keyboard grid, and wires btn_define to its
 * onSureClicked method. The button is kept in the InnerUnbinder so that unbind can detach its
 * listener as well as null the two fields. A second unbind throws, because the target is cleared
 * after the first one.
 */
package com.bralevex.edu.module.base.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class InputSchoolCodeActivity$$ViewBinder<T extends InputSchoolCodeActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);


        target.mEtNone = finder.castView((View) finder.findRequiredView(source, R.id.et_none, "field 'mEtNone'"), R.id.et_none, "field 'mEtNone'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'");
        View view;
        // The description names the bound method, so a missing button produces an error that
        // mentions onSureClicked.
        view = (View) finder.findRequiredView(source, R.id.btn_define, "method 'onSureClicked'");
        // Stored so that unbind can remove the listener, which captures target.
        unbinder.btnDefine = view;
        // Butterknife's debouncing listener ignores clicks that arrive before the previous one has
        // settled, so a quick double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onSureClicked();
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends InputSchoolCodeActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {

            target.mEtNone = null;

            target.recyclerView = null;


            // Removing the listener drops the button's hold on the target through the anonymous
            // class.
            btnDefine.setOnClickListener(null);

        }

        View btnDefine;
    }
}
