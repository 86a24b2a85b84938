package com.bralevex.edu.module.base.view.widget.deprecated;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-to-refresh ListView that makes up the scrolling body of the old single-product market
 * page (header, rows and the scroll listener that fades the title bar).
 */
public class ScrollPullToRefreshListView extends PullToRefreshListView {

    public ScrollPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
