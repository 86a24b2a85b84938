/*
 * Page 1 of the guide: it only inflates fragment_guide1 and has no views to set up, no listeners
 * and no data.
 */
package com.bralevex.edu.module.base.view.fragment;

import com.bralevex.edu.R;

/**
 * Page 1 of the first-run guide.
 */
public class Guide1Fragment extends BaseFragment {

    public static Guide1Fragment getInstance() {
        return new Guide1Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide1;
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
