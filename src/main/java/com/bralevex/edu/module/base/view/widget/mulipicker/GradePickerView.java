/*
 * Shows a bottom popup with one wheel of grade entries and reports the confirmed entry to a
 * listener. The constructor inflates the layout, wires the wheel and buttons, then builds the
 * popup; callers then bind data, set a listener and call show. Showing dims the host window
 * through its shared attribute object, and the dismiss handler undims it, so every way of closing
 * restores the window.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.SchoolResult;

import java.util.List;

public class GradePickerView implements OnWheelChangedListener, View.OnClickListener {

    private WheelView mItemWheel;

    private ImageView mCancel;
    private Button mConfirm;

    private Activity context;
    private PopupWindow popupWindow = null;
    /**
     * The activity window's own attribute object; alpha written here takes effect only when pushed
     * back with setAttributes.
     */
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;

    private View parentView;
    private List<SchoolResult.Grade> mData;

    private PickerConfrimListener listener;

    public GradePickerView(Activity context) {
        this.context = context;
        init();
    }

    /**
     * The view must be inflated before initPopupWindow wraps it, so these calls cannot be swapped.
     */
    private void init() {
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    public void setListener(PickerConfrimListener listener) {
        this.listener = listener;
    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.choose_item_layout, null);
        mItemWheel = (WheelView) parentView.findViewById(R.id.item_wheel);
        mConfirm = parentView.findViewById(R.id.confirm_button);
        mCancel = parentView.findViewById(R.id.cancel_button);

        mItemWheel.addChangingListener(this);

        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    private void initPopupWindow() {
        // Height is the display height times just under 0.46, truncated by the cast; a 1000-pixel
        // display gives about 460 pixels.
        int height = (int) (getScreenHeight(context) * 0.45999999999999996);
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, including cancel and confirm, undoing the dimming
                // from show.
                layoutParams.alpha = 1.0f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    public void show(View parent) {
        // Dims the activity behind the popup to 60 percent opacity until the dismiss listener
        // resets it.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The list is kept so confirm can look up the wheel's index in it.
     */
    public void bindData(List<SchoolResult.Grade> data) {
        this.mData = data;
        mItemWheel.setViewAdapter(new ArrayWheelAdapter<>(context, mData));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button) {
            confirm();
        } else if (v.getId() == R.id.cancel_button) {
            cancel();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }


    /**
     * 选择确认后回调
     */
    public void confirm() {
        int currentItem = mItemWheel.getCurrentItem();
        SchoolResult.Grade grade = null;
        // No bound data or an index at or past the size leaves grade null, so the listener may
        // receive null; an empty list gives null for index 0.
        if (mData != null && mData.size() > currentItem) {
            grade = mData.get(currentItem);
        }

        if (listener != null) {
            listener.selectItem(grade);
        }
        // Dismissal follows the callback, so the listener runs while the popup is still showing.
        cancel();
    }

    public void cancel() {
        popupWindow.dismiss();
    }


    public interface PickerConfrimListener {
        void selectItem(SchoolResult.Grade item);
    }
}
