/*
 * Sets and clears the view fields of HotAdapter.ViewHolder for ButterKnife. bind looks up four
 * required views in the source by id, casts them and stores them in the holder, then returns an
 * InnerUnbinder made by createUnbinder. That unbinder keeps the holder until unbind runs, which
 * nulls the four fields and then drops its own reference, so it can run once per bind.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

/**
 * ViewBinder for HotAdapter.ViewHolder.
 *
 * @param <T> the bound view holder type
 */
public class HotAdapter$ViewHolder$$ViewBinder<T extends HotAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the layout and uses the quoted field
        // name in its error message, so a missing view shows up at bind time rather than as a null
        // later.
        target.mTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
        target.mContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
        target.mHotTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hot_tag, "field 'mHotTag'"), R.id.hot_tag, "field 'mHotTag'");
        target.mImgHot=(ImageView) finder.castView((View) finder.findRequiredView(source,R.id.img_hot,"field 'mImgHot'"),R.id.img_hot,"field 'mImgHot'");
        return unbinder;
    }


    /**
     * 子类重写
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /********************************
     * Unbinder
     *******************************/
    protected static class InnerUnbinder<T extends HotAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void unbind() {
            // The local copy lets the null check and the clearing act on the same reference; a
            // second unbind finds null and throws.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            this.target = null;
        }

        /**
         * Subclasses can override this to clear more fields, and the final unbind above still
         * guards it and releases the holder.
         */
        protected void unbind(T target) {
            target.mTime = null;
            target.mContent = null;
            target.mHotTag = null;
            target.mImgHot=null;
        }
    }
}
