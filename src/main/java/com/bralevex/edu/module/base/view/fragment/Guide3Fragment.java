package com.bralevex.edu.module.base.view.fragment;

import android.os.Bundle;

import com.bralevex.edu.R;
import com.lanvedex.client.kernel.listener.FragmentCallBack;

/**
 * Last page of the first-run guide; its start button tells the guide screen (callbackFun1) that
 * the guide is done.
 */
public class Guide3Fragment extends BaseFragment {

    public static Guide3Fragment getInstance() {
        return new Guide3Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide3;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_start).setOnClickListener(v -> ((FragmentCallBack) getActivity()).callbackFun1(new Bundle()));
    }

    @Override
    public void initData() {
    }
}
