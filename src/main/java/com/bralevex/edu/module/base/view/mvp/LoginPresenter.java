/*
 * Forwards log entries to the network layer. The constructor registers the presenter on its view.
 * doLog joins code and message with a pipe, as in "E1|timeout", and sends the result with the
 * logged-in user's log id, using a callback built from the view's context.
 */
package com.bralevex.edu.module.base.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.NullNewNetServiceCallback;
import com.bralevex.edu.module.base.model.UserStore;

public class LoginPresenter implements LoginContract.Presenter {

    protected final LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void doLog(String code, String msg) {
        APINewUtil.getUtil().witreLog(UserStore.getUserLoginInfo().getLogId(), code + "|" + msg, new NullNewNetServiceCallback<>(mView.getContext()));
    }
}
