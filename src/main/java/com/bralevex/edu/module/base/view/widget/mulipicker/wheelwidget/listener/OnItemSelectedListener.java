package com.bralevex.edu.module.base.view.widget.mulipicker.wheelwidget.listener;

/**
 * Wheel change listener interface
 */
public interface OnItemSelectedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param index the current item index
     */
    void onItemSelected(int index);
}
