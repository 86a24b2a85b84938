package com.bralevex.edu.module.chart.view.widget.flow;

import android.view.View;

/**
 * a listener for when the tag at position is clicked.
 */
public interface OnTagClickListener {

    /**
     * Fired when the tag at the given position in parent is clicked; view is the tag's own view.
     */
    void onItemClick(FlowTagLayout parent, View view, int position);
}
