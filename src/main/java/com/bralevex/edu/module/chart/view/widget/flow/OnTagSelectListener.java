/*
 * Callback receiving the layout and positions of all currently selected tags.
 */
package com.bralevex.edu.module.chart.view.widget.flow;

import java.util.List;

/**
 * 当一个或多个点击标签数据修改监听方法
 */
public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
