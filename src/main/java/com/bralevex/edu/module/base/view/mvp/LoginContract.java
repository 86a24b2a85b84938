/*
 * Pairs a logging presenter with a view that supplies the Android Context for its calls.
 */
package com.bralevex.edu.module.base.view.mvp;

import android.content.Context;

public interface LoginContract {

    interface Presenter extends BasePresenter {
        void doLog(String code, String msg);
    }

    interface View extends BaseView<Presenter> {
        Context getContext();
    }
}
