/*
 * Adds fixed spacing around each RecyclerView item: space goes to the top and bottom offsets,
 * vspace to the left and right, and hideTop keeps whatever top offset was passed in.
 */
package com.bralevex.edu.module.base.view.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int vspace;
    boolean hideTop;

    public SpaceItemDecoration(int space) {
        this.space = space;
        this.vspace = space;
    }

    public SpaceItemDecoration(int space, int vspace) {
        this.space = space;
        this.vspace = vspace;
    }

    public SpaceItemDecoration(int space, int vspace, boolean hideTop) {
        this.space = space;
        this.vspace = vspace;
        this.hideTop = hideTop;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // For SpaceItemDecoration(8, 4) each item gets top 8, bottom 8, left 4 and right 4, so
        // neighbours in a vertical list end up 16 apart; with hideTop the top offset is left
        // untouched.
        outRect.top = hideTop ? outRect.top : space;
        outRect.left = vspace;
        outRect.right = vspace;
        outRect.bottom = space;
    }
}
