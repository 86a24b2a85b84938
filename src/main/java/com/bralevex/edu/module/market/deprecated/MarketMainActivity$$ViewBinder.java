/*
 * Binds the views of MarketMainActivity's layout into its fields through ButterKnife's Finder and
 * returns an Unbinder that later clears them. bind looks up each id in source, casts the view to
 * the field's type and assigns it. createUnbinder supplies the returned object, which holds the
 * target until unbind runs once.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MarketMainActivity$$ViewBinder<T extends MarketMainActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        MarketMainActivity$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // The two head containers are looked up as optional, so a layout without them leaves those
        // fields null instead of failing. The four lookups after them are required and fail if the
        // id is absent.
        View view = (View)finder.findOptionalView(source, R.id.common_head_content, null);
        target.mCommonHeadContent = (ViewGroup)finder.castView(view, R.id.common_head_content, "field \'mCommonHeadContent\'");
        view = (View)finder.findOptionalView(source, R.id.common_head, null);
        target.mCommonHead = (ViewGroup)finder.castView(view, R.id.common_head, "field \'mCommonHead\'");
        view = (View)finder.findRequiredView(source, R.id.common_head_title, "field \'mTitle\'");
        target.mTitle = (TextView)finder.castView(view, R.id.common_head_title, "field \'mTitle\'");
        view = (View)finder.findRequiredView(source, R.id.list_mall, "field \'mListMall\'");
        target.mListMall = (ListView)finder.castView(view, R.id.list_mall, "field \'mListMall\'");
        view = (View)finder.findRequiredView(source, R.id.common_head_left, "field \'mHeadLeft\'");
        target.mHeadLeft = (RelativeLayout)finder.castView(view, R.id.common_head_left, "field \'mHeadLeft\'");
        view = (View)finder.findRequiredView(source, R.id.head_bg, "field \'mHeadBg\'");
        // The header background is kept as a plain View, so no cast step is needed.
        target.mHeadBg = view;
        return unbinder;
    }

    protected MarketMainActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new MarketMainActivity$$ViewBinder.InnerUnbinder(target);
    }

    /**
     * Keeps a reference to the bound activity so that its view fields can be nulled later;
     * subclasses can override the protected unbind to clear more fields.
     */
    protected static class InnerUnbinder<T extends MarketMainActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of silently
            // doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.mCommonHeadContent = null;
            target.mCommonHead = null;
            target.mTitle = null;
            target.mListMall = null;
            target.mHeadLeft = null;
            target.mHeadBg = null;
        }
    }
}
