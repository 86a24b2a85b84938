/*
 * Binds a friend row's holder: bind looks up the name, description, avatar, delete button and
 * tappable layout in the row view and stores them on the holder. The returned unbinder nulls those
 * five fields once and throws if called again. Each id is required, so the row layout must contain
 * all of them.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;

public class FriendMemberActivity$UserAdapter$ViewHolder$$ViewBinder<T extends FriendMemberActivity.UserAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the row lacks the id, so a row layout change must keep these
        // ids.
        target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
        target.mDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.des, "field 'mDes'"), R.id.des, "field 'mDes'");
        target.mUserAvatar = (CircularImage) finder.castView((View) finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'"), R.id.user_avatar, "field 'mUserAvatar'");
        target.mDel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtv_delete, "field 'mDel'"), R.id.txtv_delete, "field 'mDel'");
        target.mLayoutKey = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_key, "field 'mLayoutKey'"), R.id.layout_key, "field 'mLayoutKey'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FriendMemberActivity.UserAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target afterwards makes this unbinder one-shot.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mName = null;
            target.mDes = null;
            target.mUserAvatar = null;
            target.mDel = null;
            target.mLayoutKey = null;
        }
    }
}
