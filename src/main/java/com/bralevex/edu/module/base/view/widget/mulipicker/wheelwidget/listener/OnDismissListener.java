package com.bralevex.edu.module.base.view.widget.mulipicker.wheelwidget.listener;

/**
 * picker dismiss listener
 */
public interface OnDismissListener {
    /**
     * called when the picker is dismissed
     *
     * @param o
     */
    void onDismiss(Object o);
}
