package com.flyco.dialog.listener;

/** Stand-in for FlycoDialog's button listener. */
public interface OnBtnClickL {
    void onBtnClick();
}
