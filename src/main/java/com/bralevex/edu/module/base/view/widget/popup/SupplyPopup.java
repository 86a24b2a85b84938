/*
 * Builds two unshown popups for playback options: a speed picker with three fixed buttons and a
 * quality picker that lists rows from a caller's adapter. Both are content-wide, full-height,
 * focusable windows with a transparent background, so a tap outside closes them. Callers choose
 * where to show each popup and when to dismiss it after a choice.
 */
package com.bralevex.edu.module.base.view.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.DividerItemDecoration;

public class SupplyPopup {

    //生成一个PopupWindow倍速选择器
    public static PopupWindow makePopupSpeedOption(Context context, View.OnClickListener mListener) {
        //用LayoutInflate为View添加上popup_speed的布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_speed, null, false);

        // One listener serves all three buttons, so it must tell them apart by view id.
        contentView.findViewById(R.id.tv_1x).setOnClickListener(mListener);
        contentView.findViewById(R.id.tv_15x).setOnClickListener(mListener);
        contentView.findViewById(R.id.tv_2x).setOnClickListener(mListener);

        //生成PopupWindow对象，宽为WRAP_CONTENT，高为MATCH_PARENT
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        // Measuring with zero specs, which means unspecified, gives the content a measured size
        // before the popup is shown.
        popupWindow.getContentView().measure(0, 0);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setFocusable(true);

        //设置背景，点击空白处取消
        ColorDrawable cd = new ColorDrawable(0x00000000);
        // A background drawable is set so that touches outside the popup can dismiss it; the zero
        // color is fully transparent.
        popupWindow.setBackgroundDrawable(cd);

        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        return popupWindow;
    }


    /**
     * 生成一个PopupWindow清晰度选择器
     *
     * @param context
     * @param mAdapter
     * @return
     */
    public static PopupWindow makePopupQualityOption(Context context, RecyclerBaseAdapter mAdapter) {
        //用LayoutInflate为View添加上popup_quality的布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_quality, null, false);

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        // The caller's adapter supplies the rows and their click handling; the popup holds no
        // selection state.
        recyclerView.setAdapter(mAdapter);

        //生成PopupWindow对象，宽为WRAP_CONTENT，高为MATCH_PARENT
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.getContentView().measure(0, 0);
        popupWindow.setFocusable(true);

        //设置背景，点击空白处取消
        ColorDrawable cd = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(cd);

        // Applies the options above to the window; the outside-touch and touchable settings follow
        // it.
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        return popupWindow;
    }
}
