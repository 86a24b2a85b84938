/*
 * Binds the CheckBox with id size into a SizeAdapter ViewHolder's mSize field. It returns an
 * unbinder that holds the target until it is cleared.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChooseSizePopwindow$SizeAdapter$ViewHolder$$ViewBinder<T extends ChooseSizePopwindow.SizeAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws with the given field description when the view is absent, so
        // mSize is never left null here.
        target.mSize = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.size, "field 'mSize'"), R.id.size, "field 'mSize'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ChooseSizePopwindow.SizeAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }
        
        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one sets the target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.mSize = null;
        }
    }
}
