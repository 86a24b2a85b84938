package com.bralevex.edu.module.personal.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.PrivateUtil;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.lanvedex.client.kernel.listener.FragmentCallBack;

/**
 * Step 2 of cancelling the account: the statement with its link to the logoff policy; confirming
 * calls back with no "code", and LogoffMainActivity then asks once more and cancels the account.
 */
public class LogoutSetup2Fragment extends BaseFragment {

    public static LogoutSetup2Fragment getInstance() {
        LogoutSetup2Fragment fragment = new LogoutSetup2Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_logout_setup2;
    }

    @Override
    public void initView() {
        new PrivateUtil(getActivity()).getRecordContent((TextView) findViewById(R.id.tv_content));
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_next).setOnClickListener(v -> ((FragmentCallBack) getActivity()).callbackFun1(new Bundle()));
    }

    @Override
    public void initData() {
    }
}
