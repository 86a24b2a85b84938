/*
 * Declares the hooks a screen supplies: its layout id, OS version checks, the param, view and data
 * setup steps, and two ways to set up a toolbar.
 */
package com.bralevex.edu.module.base.view.activity;

import androidx.appcompat.widget.Toolbar;

public interface IBaseActivity {


    int getLayoutId();


    /**
     * 系统OS支持
     */
    boolean hasKitKat();

    boolean hasLollipop();

    boolean lowKitKat();

    void initParams();

    void initView();

    void initData();

    Toolbar initToolbar(Toolbar toolbar);

    Toolbar initToolbar(CharSequence title);
}
