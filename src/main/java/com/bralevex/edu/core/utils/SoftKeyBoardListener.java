/*
 * Watches every global layout of the activity's decor view and compares the visible window height
 * with the last recorded height, calling keyBoardShow when it drops by more than 200 pixels and
 * keyBoardHide when it rises by more than 200 pixels.
 */
package com.bralevex.edu.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Reports the soft keyboard opening and closing, seen as a jump in the window's visible height.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        int[] lastHeight = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            if (lastHeight[0] - height > 200) {
                listener.keyBoardShow(lastHeight[0] - height);
            } else if (height - lastHeight[0] > 200 && lastHeight[0] != 0) {
                listener.keyBoardHide(height - lastHeight[0]);
            } else if (lastHeight[0] != 0) {
                // Smaller changes return without touching the baseline; only the first layout
                // (baseline 0) and the keyboard jumps are recorded, e.g. 1920 then 1100 gives
                // keyBoardShow(820).
                return;
            }
            lastHeight[0] = height;
        });
    }
}
