/*
 * Binds an order state's view fields to the widgets found in the given source, and clears them
 * again on unbind. bind looks up each required view by id, casts the text and image views to their
 * field types, and returns an unbinder that holds the target. That unbinder's unbind nulls every
 * field once and throws if it is called again.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

@SuppressWarnings("unchecked")
public class OrderBaseState$$ViewBinder<T extends OrderBaseState> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, so it holds the same target that unbind later
        // clears; createUnbinder is the hook a subclass can override.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field description when an id is absent, so every
        // id below must exist in the source's view tree.
        view = finder.findRequiredView(source, R.id.lyt_status, "field 'mLytStatus'");
        // Layout containers are stored as plain View, so no cast is needed here or for mLytBot.
        target.mLytStatus = view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
        target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
        target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
        target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
        target.mTvGrade = finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
        view = finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'");
        target.mTvClass = finder.castView(view, R.id.tv_class, "field 'mTvClass'");
        view = finder.findRequiredView(source, R.id.tv_name_, "field 'mTvName_'");
        target.mTvName_ = finder.castView(view, R.id.tv_name_, "field 'mTvName_'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag'");
        target.mTvFlag = finder.castView(view, R.id.tv_flag, "field 'mTvFlag'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.lyt_bot, "field 'mLytBot'");
        target.mLytBot = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OrderBaseState> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks the bindings as already cleared, so a second unbind throws
            // instead of silently repeating.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target reference releases the state object and arms the double-unbind
            // check above.
            target = null;
        }

        /**
         * Nulls each of the thirteen fields set in bind; a field added there must also be cleared
         * here.
         */
        protected void unbind(T target) {
            target.mLytStatus = null;
            target.mTvStatus = null;
            target.mIvStatus = null;
            target.mTvSchool = null;
            target.mTvName = null;
            target.mTvSex = null;
            target.mTvGrade = null;
            target.mTvClass = null;
            target.mTvName_ = null;
            target.mTvPhone = null;
            target.mTvFlag = null;
            target.mTvAddress = null;
            target.mLytBot = null;
        }
    }
}
