package com.bralevex.edu.module.base.view.widget.mulipicker;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view that was clicked
     * @param itemIndex the item index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
