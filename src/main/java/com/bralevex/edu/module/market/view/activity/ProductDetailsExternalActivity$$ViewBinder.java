/*
 * Connects a ProductDetailsExternalActivity to the views of its layout and to its click handling,
 * and later undoes that link. bind looks up each required view by resource id, casts it to the
 * field's type and writes it straight into the activity's fields. It also gives six clickable
 * views debounced listeners, and every one of them forwards to the activity's single onClick.
 * Those six views are kept on the InnerUnbinder that bind returns, so unbind can later null the
 * activity's fields and detach the listeners. An unbinder can be used only once; a second unbind
 * throws.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

/**
 * The type parameter lets the same binding code serve any subclass of the activity.
 */
public class ProductDetailsExternalActivity$$ViewBinder<T extends ProductDetailsExternalActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each click-target view can be stored on it as soon
        // as it is found; createUnbinder is protected, so a subclass can return its own
        // InnerUnbinder subtype.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Every lookup uses findRequiredView, so a view that is absent from the source fails the
        // bind at once; the quoted field name is the description Butter Knife puts into that error
        // and into a cast failure.
        target.mSvBody = (ScrollView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.sv_body, "field 'mSvBody'"), com.bralevex.edu.R.id.sv_body, "field 'mSvBody'");
        target.mTvName = (FlagTextView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.w_tv_name, "field 'mTvName'"), com.bralevex.edu.R.id.w_tv_name, "field 'mTvName'");
        target.mTvKc = (TextView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.tv_kc, "field 'mTvKc'"), com.bralevex.edu.R.id.tv_kc, "field 'mTvKc'");
        target.mTvFlag = (MarketFlagTextView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.lyt_flag_xg, "field 'mTvFlag'"), com.bralevex.edu.R.id.lyt_flag_xg, "field 'mTvFlag'");
        target.mTvPrice = (TotalTextView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.tv_price, "field 'mTvPrice'"), com.bralevex.edu.R.id.tv_price, "field 'mTvPrice'");
        target.mIvPro = (ImageView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.iv_pic, "field 'mIvPro'"), com.bralevex.edu.R.id.iv_pic, "field 'mIvPro'");
        target.mTvImgName = (TextView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.tv_img_name, "field 'mTvImgName'"), com.bralevex.edu.R.id.tv_img_name, "field 'mTvImgName'");
        // mEmptyView and mLytComment are declared as plain View, so no castView step is needed for
        // them.
        target.mEmptyView = (View) finder.findRequiredView(source, com.bralevex.edu.R.id.id_empty_view, "field 'mEmptyView'");
        target.mRecycler = (EmptyRecyclerView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.recycler, "field 'mRecycler'"), com.bralevex.edu.R.id.recycler, "field 'mRecycler'");
        target.mRecyclerPro = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.recycler_product, "field 'mRecyclerPro'"), com.bralevex.edu.R.id.recycler_product, "field 'mRecyclerPro'");
        target.mPagerContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.pagerContainer, "field 'mPagerContainer'"), com.bralevex.edu.R.id.pagerContainer, "field 'mPagerContainer'");
        target.mRecyclerComment = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.recycler_comment, "field 'mRecyclerComment'"), com.bralevex.edu.R.id.recycler_comment, "field 'mRecyclerComment'");
        target.mTvCommentCount = (TextView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.tv_comment_count, "field 'mTvCommentCount'"), com.bralevex.edu.R.id.tv_comment_count, "field 'mTvCommentCount'");
        target.mLytComment = (View) finder.findRequiredView(source, com.bralevex.edu.R.id.lyt_comment, "field 'mLytComment'");
        target.mRecyclerSku = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.recycler_sku, "field 'mRecyclerSku'"), com.bralevex.edu.R.id.recycler_sku, "field 'mRecyclerSku'");
        target.mTvType = (TextView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.tv_type, "field 'mTvType'"), com.bralevex.edu.R.id.tv_type, "field 'mTvType'");
        target.mTvCountIcon = (TextView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.tv_count_icon, "field 'mTvCountIcon'"), com.bralevex.edu.R.id.tv_count_icon, "field 'mTvCountIcon'");
        target.mWeb = (WebView) finder.castView((View) finder.findRequiredView(source, com.bralevex.edu.R.id.web_view, "field 'mWeb'"), com.bralevex.edu.R.id.web_view, "field 'mWeb'");
        // This view is looked up only to attach a listener, so its description names the method,
        // and the reference is kept on the unbinder instead of on the activity.
        unbinder.noTrolleyView = (View) finder.findRequiredView(source, R.id.tv_no_trolley, "method 'onClick'");
        // Butter Knife's debouncing wrapper keeps rapid repeated taps from each reaching onClick;
        // doClick is what runs for an accepted tap.
        unbinder.noTrolleyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All six listeners call the same target.onClick, which tells the views apart by
                // their id.
                target.onClick(view);
            }
        });
        unbinder.defineView = (View) finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
        unbinder.defineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        unbinder.allView = (View) finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        unbinder.allView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        unbinder.trolleyView = (View) finder.findRequiredView(source, R.id.fyt_trolley, "method 'onClick'");
        unbinder.trolleyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        unbinder.skuView = (View) finder.findRequiredView(source, R.id.lyt_sku, "method 'onClick'");
        unbinder.skuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        unbinder.customerView = (View) finder.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
        unbinder.customerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The caller keeps this unbinder and must call unbind on it to release the views and
        // listeners.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity and the six listener-bearing views; a null target marks the
     * bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends ProductDetailsExternalActivity> implements Unbinder {
        private T target;
        View noTrolleyView;
        View defineView;
        View allView;
        View trolleyView;
        View skuView;
        View customerView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The local copy lets the null check, the clearing and the reset all act on one value.
            T target = this.target;
            // A second unbind reaches this check with a null target and throws, so clearing
            // happens at most once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The fields are cleared while the target is still referenced, and only then is the
            // reference dropped.
            unbind(target);
            this.target = null;
        }

        /**
         * Nulls all eighteen view fields that bind assigned and removes the six click listeners;
         * it is protected, so a subclass can override it.
         */
        protected void unbind(T target) {
            target.mSvBody = null;
            target.mTvName = null;
            target.mTvKc = null;
            target.mTvFlag = null;
            target.mTvPrice = null;
            target.mIvPro = null;
            target.mTvImgName = null;
            target.mEmptyView = null;
            target.mRecycler = null;
            target.mRecyclerPro = null;
            target.mPagerContainer = null;
            target.mRecyclerComment = null;
            target.mTvCommentCount = null;
            target.mLytComment = null;
            target.mRecyclerSku = null;
            target.mTvType = null;
            target.mTvCountIcon = null;
            target.mWeb = null;
            // Removing each listener drops the view's reference to the wrapper that points back at
            // the activity.
            noTrolleyView.setOnClickListener(null);
            defineView.setOnClickListener(null);
            allView.setOnClickListener(null);
            trolleyView.setOnClickListener(null);
            skuView.setOnClickListener(null);
            customerView.setOnClickListener(null);
        }
    }
}
