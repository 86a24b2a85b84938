/*
 * Connects RegisterSetup1Fragment's fields and click handling to its inflated views through
 * ButterKnife. bind fills the three LoginEditText fields, the code and protocol TextViews and the
 * CheckBox. It routes clicks from tv_code, tv_pro, tv_login, tv_forget and tv_register to
 * target.onClick through DebouncingOnClickListener. Each view given a listener is also stored in
 * the InnerUnbinder so that unbind can remove the listener. unbind nulls the fields and may run
 * only once.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

public class RegisterSetup1Fragment$$ViewBinder<T extends RegisterSetup1Fragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Views looked up with findRequiredView must exist in the layout. castView fails if a
        // view's type doesn't match its field, for example if et_phone is not a LoginEditText.
        target.mEtPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
        target.mEtPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'"), R.id.et_pwd, "field 'mEtPwd'");
        target.mEtCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'"), R.id.et_code, "field 'mEtCode'");
        // tv_code both fills a field and receives clicks, so it is found once and kept in view for
        // the cast and the listener.
        view = finder.findRequiredView(source, R.id.tv_code, "field 'mFetchVerifyCode' and method 'onClick'");
        target.mFetchVerifyCode = finder.castView(view, R.id.tv_code, "field 'mFetchVerifyCode'");
        unbinder.tvCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro' and method 'onClick'");
        target.mTvPro = finder.castView(view, R.id.tv_pro, "field 'mTvPro'");
        unbinder.tvProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCbSel = finder.castView(finder.findRequiredView(source, R.id.cb_sel, "field 'mCbSel'"), R.id.cb_sel, "field 'mCbSel'");
        // tv_login, tv_forget and tv_register get listeners only, with no fragment field. The
        // unbinder keeps them so their listeners can be detached later.
        view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        unbinder.tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
        unbinder.tvForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        unbinder.tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    /**
     * A subclass can override this to supply an InnerUnbinder that clears additional bindings in
     * its unbind(T) override.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RegisterSetup1Fragment> implements Unbinder {
        private T target;

        View tvCodeView;

        View tvProView;

        View tvLoginView;

        View tvForgetView;

        View tvRegisterView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // target is nulled after the first unbind, so a repeated call throws instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Nulls each fragment field and removes every listener installed in bind, so the views no
         * longer reach the fragment through their click listeners.
         */
        protected void unbind(T target) {
            target.mEtPhone = null;
            target.mEtPwd = null;
            target.mEtCode = null;
            tvCodeView.setOnClickListener(null);
            target.mFetchVerifyCode = null;
            tvProView.setOnClickListener(null);
            target.mTvPro = null;
            target.mCbSel = null;
            tvLoginView.setOnClickListener(null);
            tvForgetView.setOnClickListener(null);
            tvRegisterView.setOnClickListener(null);
        }
    }
}
