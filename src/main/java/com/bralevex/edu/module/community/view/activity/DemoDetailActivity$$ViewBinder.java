/*
 * Wires DemoDetailActivity's views from a view source. bind stores five text views and the picture
 * on the activity. Both the picture and the call view get debouncing listeners that forward to the
 * activity's single onClick. The unbinder keeps both clickable views so that unbind can detach
 * their listeners and null every bound field. It can run only once.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class DemoDetailActivity$$ViewBinder<T extends DemoDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mTvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'mTvName'"), R.id.tv_author, "field 'mTvName'");
        target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        // The picture is both a field and a click target, so it is looked up once and the same
        // view is kept on the unbinder for later cleanup.
        unbinder.picView = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onClick'");
        target.mIvPic = (ImageView) finder.castView(unbinder.picView, R.id.iv_pic, "field 'mIvPic'");
        // Both listeners call the same onClick, which tells the two views apart by id.
        unbinder.picView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The call view has no field on the activity; the unbinder's reference is the only handle
        // for removing its listener.
        unbinder.callView = (View) finder.findRequiredView(source, R.id.tv_call, "method 'onClick'");
        unbinder.callView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DemoDetailActivity> implements Unbinder {
        private T target;
        View picView, callView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings as already cleared, so a repeated unbind throws rather
            // than nulling fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTvCount = null;
            target.mTvName = null;
            target.mTvTime = null;
            target.mTvTitle = null;
            target.mTvContent = null;
            // Listeners are detached through the unbinder's own references, so this works no
            // matter what the activity has done with its fields.
            picView.setOnClickListener(null);
            target.mIvPic = null;
            callView.setOnClickListener(null);
        }
    }
}
