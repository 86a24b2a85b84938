package com.bralevex.edu.module.base.view.widget.decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * When a drag or fling on a ScrollZoomLayoutManager list comes to rest, slides the nearest item
 * to the centre.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof ScrollZoomLayoutManager) {
            int dx = ((ScrollZoomLayoutManager) layoutManager).getOffsetCenterView();
            if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0);
            }
        }
    }
}
