/*
 * Full-screen popup with a translucent dark backdrop, its inflated chart layout placed at the
 * bottom. The constructor builds the content, applies window options and binds views with
 * ButterKnife. showPopWindow then places it at the bottom of the anchor's window, but only after
 * setAnchorView has supplied an anchor attached to a window.
 */
package com.bralevex.edu.module.base.view.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ScreenSizeUtil;

public class ChartPopwindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mDropDownAnchorView; // 下拉View

    View mDialogView;

    public ChartPopwindow(Context context) {
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable is set, giving the translucent black backdrop that fills the
        // screen behind the content.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        // Focusable lets the popup receive key input, and ADJUST_RESIZE lets the window shrink to
        // make room for the soft keyboard.
        setFocusable(true);
        //设置popupwindow进出动画
        setAnimationStyle(R.style.anim_push_bottom);
        // Binding needs mDialogView, which createContentView has just set; in the reverse order
        // the bind source would be null.
        ButterKnife.bind(this, mDialogView);
        initData();
    }


    /**
     * 设置锚点
     *
     * @param anchorView
     */
    public void setAnchorView(View anchorView) {
        this.mDropDownAnchorView = anchorView;
    }

    private View createContentView() {
        ViewGroup viewGroup = new FrameLayout(mContext);
        viewGroup.setFocusable(true);
        // The frame takes focus in touch mode so it can hold focus while the popup is shown.
        viewGroup.setFocusableInTouchMode(true);

        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.activity_pop_chart, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Within the full-height frame, the content keeps its own height and sits at the bottom.
        params.gravity = Gravity.BOTTOM;
        viewGroup.addView(mDialogView, params);

        getMarginValue();

        return viewGroup;
    }

    // 按屏幕高度比例计算边距
    private int getMarginValue() {
        // Example: an app height of 2000 px gives round(760.0) = 760 px.
        return Math.round(ScreenSizeUtil.getFullScreenAppHeight() * 0.38f);
    }

    // 显示
    public void showPopWindow() {
        //anchor没有窗口token时不显示
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            // An anchor that is not attached to a window cannot place the popup, so nothing is
            // shown.
            return;
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen height lets the backdrop cover the whole window while the content stays at
        // the bottom of the frame.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //全屏沉浸效果
        ScreenSizeUtil.fullScreenImmersive(getContentView());
        showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);

        // 设置焦点
        mDialogView.setFocusable(true);
        mDialogView.setFocusableInTouchMode(true);
    }

    //获取手机状态栏高度
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // The platform dimension is looked up by name; when it is not found the id is 0 and the
        // method returns 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void onClick(View v) {

    }

    private void initData() {
    }
}
