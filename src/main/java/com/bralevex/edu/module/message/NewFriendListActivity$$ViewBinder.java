/*
 * Connects the activity's member list field to its view and later clears it. bind looks up the
 * required list_group_member view under source, casts it into mListGroupMember and returns an
 * unbinder that holds the activity. Calling unbind on that unbinder nulls the field and drops the
 * held reference.
 */
package com.bralevex.edu.module.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.SideslipListView;

public class NewFriendListActivity$$ViewBinder<T extends com.bralevex.edu.module.message.NewFriendListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.list_group_member, "field 'mListGroupMember'");
        target.mListGroupMember = finder.castView(view, R.id.list_group_member, "field 'mListGroupMember'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.NewFriendListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first call nulls target, so a second unbind throws instead of clearing the field
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Only the field reference is cleared; the list view is left as it is.
            target.mListGroupMember = null;
        }
    }
}
