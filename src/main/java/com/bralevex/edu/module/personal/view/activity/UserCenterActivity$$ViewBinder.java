/*
 * Wires the user-center activity's views to its fields by resource id and routes two views' clicks
 * to its handler methods, then returns an object that undoes all of it. bind fills the fields and
 * records the two clickable views in an InnerUnbinder. That unbinder later detaches their
 * listeners and nulls every field that bind set, and it can be used only once.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.mListCommunity = finder.castView(
                finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'"), R.id.list_community,
                "field 'mListCommunity'");
        view = finder.findRequiredView(source, R.id.add_friend, "field 'mAddFriend' and method 'onAddFriendClicked'");
        target.mAddFriend = finder.castView(view, R.id.add_friend, "field 'mAddFriend'");
        // Kept on the unbinder so unbind can clear the click listener from the same view instance
        // that bind set it on.
        unbinder.addFriendView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFriendClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.add_guanzhu,
                "field 'mAddGuanzhu' and method 'onAddGuanzhuClicked'");
        target.mAddGuanzhu = finder.castView(view, R.id.add_guanzhu, "field 'mAddGuanzhu'");
        unbinder.addGuanzhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddGuanzhuClicked();
            }
        });
        target.mCommonHead = finder.castView(
                finder.findRequiredView(source, R.id.navigationbar, "field 'mCommonHead'"), R.id.navigationbar,
                "field 'mCommonHead'");
        target.mHeadBg = finder.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
        target.mCommonHeadLeft = finder.castView(
                finder.findRequiredView(source, R.id.common_head_left, "field 'mCommonHeadLeft'"),
                R.id.common_head_left, "field 'mCommonHeadLeft'");
        target.mBottom = finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        return unbinder;
    }

    /**
     * Overridable hook that lets a subclass binder supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends UserCenterActivity> implements Unbinder {
        private T target;

        View addFriendView;

        View addGuanzhuView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is set to null after the first call, a second unbind fails here
            // instead of touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mListCommunity = null;
            addFriendView.setOnClickListener(null);
            target.mAddFriend = null;
            addGuanzhuView.setOnClickListener(null);
            target.mAddGuanzhu = null;
            target.mCommonHead = null;
            target.mHeadBg = null;
            target.mCommonHeadLeft = null;
            target.mBottom = null;
            target.line = null;
        }
    }
}
