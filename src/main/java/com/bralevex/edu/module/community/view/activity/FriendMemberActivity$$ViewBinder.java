/*
 * Binds FriendMemberActivity's member list view from a view source and returns an unbinder that
 * nulls the field. The unbinder works only once and throws on a second call. A missing list id
 * makes bind fail.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.SideslipListView;

public class FriendMemberActivity$$ViewBinder<T extends FriendMemberActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mListGroupMember = (SideslipListView) finder.castView((View) finder.findRequiredView(source, R.id.list_group_member, "field 'mListGroupMember'"), R.id.list_group_member, "field 'mListGroupMember'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FriendMemberActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings as already cleared, so a repeated unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mListGroupMember = null;
        }
    }
}
