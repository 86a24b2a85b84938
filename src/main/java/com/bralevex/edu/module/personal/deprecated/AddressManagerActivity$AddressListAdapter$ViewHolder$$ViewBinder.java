/*
 * Binds the six text views of one address row to a ViewHolder and returns an unbinder that nulls
 * the same six fields. Each view is looked up as required by its id and then cast to the field's
 * type. The unbinder works once; after that it has no target, so a repeat call throws.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AddressManagerActivity$AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressManagerActivity.AddressListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair finds the view by id in the source and casts it, and the quoted text names the
        // field in the error raised when the view is missing or of the wrong type.
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'mIsConfirm'");
        target.mIsConfirm = finder.castView(view, R.id.confirm, "field 'mIsConfirm'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete'");
        target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'");
        view = finder.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit'");
        target.mBtnEdit = finder.castView(view, R.id.btn_edit, "field 'mBtnEdit'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends AddressManagerActivity.AddressListAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Forgetting the target is what marks these bindings as cleared.
                this.target = null;
            }
        }
        /**
         * Clears every field that bind set, so the holder no longer refers to the row's views.
         */
        protected void unbind(T target) {
            target.mName = null;
            target.mPhone = null;
            target.mIsConfirm = null;
            target.mAddress = null;
            target.mBtnDelete = null;
            target.mBtnEdit = null;
        }
    }
}
