/*
 * Wraps the library's pull-to-refresh RecyclerView and adds a scroll listener to its inner list.
 * The listener calls the load-more listener when a downward scroll leaves no room to scroll
 * further down.
 */
package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * Pull-to-refresh RecyclerView (with its empty view) that also calls the load-more listener when
 * a scroll down reaches the end of the list.
 */
public class PullToRefreshEmptyRecyclerView extends PullToRefreshRecyclerView {

    private OnLoadMoreListener mLoadMoreListener;

    public PullToRefreshEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the bottom of the list is reached.
                if (dy > 0 && mLoadMoreListener != null && !recyclerView.canScrollVertically(1)) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Passing null turns load-more off, since the scroll check skips a null listener.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
