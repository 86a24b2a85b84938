/*
 * Binds the pull-to-refresh list of a MyDynamicListFragment from its inflated view and returns an
 * unbinder that sets the field back to null. After one unbind the unbinder holds no target, so
 * calling it again throws IllegalStateException.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class MyDynamicListFragment$$ViewBinder<T extends MyDynamicListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The list is required, so a layout lacking list_community makes bind fail instead of
        // leaving mListCommunity null.
        view = finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'");
        target.mListCommunity = finder.castView(view, R.id.list_community, "field 'mListCommunity'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MyDynamicListFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Clearing the target is what marks the bindings as released.
                this.target = null;
            }
        }
        protected void unbind(T target) {
            target.mListCommunity = null;
        }
    }
}
