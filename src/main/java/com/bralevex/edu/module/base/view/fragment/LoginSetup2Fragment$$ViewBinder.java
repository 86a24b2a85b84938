/*
 * Connects LoginSetup2Fragment's annotated fields and click handling to its inflated views through
 * ButterKnife. bind looks up each required view by id, casts it into the matching field, and wraps
 * target.onClick in a DebouncingOnClickListener for tv_pro, tv_tip and tv_login. Those three views
 * are also kept in the returned InnerUnbinder so that unbind can detach their listeners later.
 * unbind may run only once per bind, and afterwards the fragment's bound fields are null.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class LoginSetup2Fragment$$ViewBinder<T extends LoginSetup2Fragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source, so the layout must contain
        // every id looked up here. The description string names the field and method in that
        // failure message.
        view = finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro' and method 'onClick'");
        target.mTvPro = finder.castView(view, R.id.tv_pro, "field 'mTvPro'");
        unbinder.tvProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'onClick'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        unbinder.tvTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtNone = finder.castView(finder.findRequiredView(source, R.id.et_none, "field 'mEtNone'"), R.id.et_none, "field 'mEtNone'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'");
        // The fragment has no field for tv_login, only a click handler, so this view is held only
        // by the unbinder for later detaching.
        view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        unbinder.tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    /**
     * A subclass binder can override this to return its own InnerUnbinder subclass, whose
     * unbind(T) override then clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LoginSetup2Fragment> implements Unbinder {
        private T target;

        View tvProView;

        View tvTipView;

        View tvLoginView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // target is nulled after the first unbind, so a second call throws instead of clearing
            // the views twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            tvProView.setOnClickListener(null);
            target.mTvPro = null;
            tvTipView.setOnClickListener(null);
            target.mTvTip = null;
            target.mEtNone = null;
            target.recyclerView = null;
            tvLoginView.setOnClickListener(null);
        }
    }
}
