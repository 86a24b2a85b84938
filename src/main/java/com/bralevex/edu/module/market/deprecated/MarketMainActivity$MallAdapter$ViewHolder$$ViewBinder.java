/*
 * Binds the five views of one mall list row into a MallAdapter.ViewHolder and returns an Unbinder
 * that clears them again. bind resolves each id inside the row view passed as source, and every
 * lookup is required; it then casts the view to the field's type. The unbinder is created first
 * and holds the holder until its single permitted unbind call.
 */
package com.bralevex.edu.module.market.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MarketMainActivity$MallAdapter$ViewHolder$$ViewBinder<T extends MarketMainActivity.MallAdapter.ViewHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        MarketMainActivity$MallAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // Each required lookup fails with the field name in its message when the row layout lacks
        // the id, so a layout change shows up at bind time rather than as a later null
        // dereference.
        View view = (View)finder.findRequiredView(source, R.id.img_mall, "field \'mImageMall\'");
        target.mImageMall = (ImageView)finder.castView(view, R.id.img_mall, "field \'mImageMall\'");
        view = (View)finder.findRequiredView(source, R.id.img_mall_logo, "field \'mImageMallLogo\'");
        target.mImageMallLogo = (ImageView)finder.castView(view, R.id.img_mall_logo, "field \'mImageMallLogo\'");
        view = (View)finder.findRequiredView(source, R.id.title, "field \'mTitle\'");
        target.mTitle = (TextView)finder.castView(view, R.id.title, "field \'mTitle\'");
        view = (View)finder.findRequiredView(source, R.id.sub_title, "field \'mSubTitle\'");
        target.mSubTitle = (TextView)finder.castView(view, R.id.sub_title, "field \'mSubTitle\'");
        view = (View)finder.findRequiredView(source, R.id.layout, "field \'mLayout\'");
        target.mLayout = (RelativeLayout)finder.castView(view, R.id.layout, "field \'mLayout\'");
        return unbinder;
    }

    protected MarketMainActivity$MallAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new MarketMainActivity$MallAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
    }

    /**
     * Holds the view holder between bind and unbind; unbind may run only once.
     */
    protected static class InnerUnbinder<T extends MarketMainActivity.MallAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Dropping the target after the fields are cleared is what makes a repeated unbind
                // throw.
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.mImageMall = null;
            target.mImageMallLogo = null;
            target.mTitle = null;
            target.mSubTitle = null;
            target.mLayout = null;
        }
    }
}
