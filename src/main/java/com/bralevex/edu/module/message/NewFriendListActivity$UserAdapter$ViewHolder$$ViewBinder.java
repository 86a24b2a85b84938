/*
 * Fills and clears the five fields of one friend-request row holder. bind resolves name, des,
 * user_avatar, txtv_delete and action under source and stores each cast view in the matching
 * field. findRequiredView fails if any of these ids is absent from the row layout. The returned
 * unbinder nulls the same five fields once and then forgets the holder.
 */
package com.bralevex.edu.module.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.circleImage.CircularImage;

public class NewFriendListActivity$UserAdapter$ViewHolder$$ViewBinder<T extends com.bralevex.edu.module.message.NewFriendListActivity.UserAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder keeps only the holder reference; the fields it later clears are assigned
        // below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.des, "field 'mDes'");
        target.mDes = finder.castView(view, R.id.des, "field 'mDes'");
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
        target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
        // The delete control is bound from the txtv_delete id into the mDel field.
        view = finder.findRequiredView(source, R.id.txtv_delete, "field 'mDel'");
        target.mDel = finder.castView(view, R.id.txtv_delete, "field 'mDel'");
        view = finder.findRequiredView(source, R.id.action, "field 'mAction'");
        target.mAction = finder.castView(view, R.id.action, "field 'mAction'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        // Overridable factory, so a subclass can return an unbinder whose unbind(T) also clears
        // extra fields.
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.bralevex.edu.module.message.NewFriendListActivity.UserAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws, because the first call sets target to null after clearing
            // the fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears every field that bind assigned; the views themselves are untouched.
         */
        protected void unbind(T target) {
            target.mName = null;
            target.mDes = null;
            target.mUserAvatar = null;
            target.mDel = null;
            target.mAction = null;
        }
    }
}
