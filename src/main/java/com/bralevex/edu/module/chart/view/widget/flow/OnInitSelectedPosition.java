/*
 * Callback FlowTagLayout calls per tag position to decide default selection.
 */
package com.bralevex.edu.module.chart.view.widget.flow;

public interface OnInitSelectedPosition {   //FlowTagLayout标签设置默认选中的接口

    boolean isSelectedPosition(int position);
}
