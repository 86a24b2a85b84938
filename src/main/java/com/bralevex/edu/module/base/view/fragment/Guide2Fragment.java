/*
 * Page 2 of the guide: it only inflates fragment_guide2 and has no views to set up, no listeners
 * and no data.
 */
package com.bralevex.edu.module.base.view.fragment;

import com.bralevex.edu.R;

/**
 * Page 2 of the first-run guide.
 */
public class Guide2Fragment extends BaseFragment {

    public static Guide2Fragment getInstance() {
        return new Guide2Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide2;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
