/*
 * Shows a bottom popup with one wheel over a list of Gson maps and reports the confirmed map to a
 * listener. The constructor inflates the shared single-wheel layout and builds the popup; callers
 * bind data, set a listener and call show. The type field, set only by the two-argument bindData,
 * picks the adapter at bind time and the confirm path later, so the two must stay in step. Showing
 * dims the host window and the dismiss handler undims it.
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

import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;

import java.util.List;

public class SelectPickerView implements OnWheelChangedListener, View.OnClickListener {

    private WheelView mItemWheel;

    private ImageView mCancel;
    private Button mConfirm;

    private Activity context;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;

    private View parentView;
    private List<LinkedTreeMap> mData;

    // 1 uses ArrayWheelAdapter1; any other value uses the plain adapter
    int type = -1;

    private String selectedKey;
    private String selectedValue;

    private PickerConfrimListener listener;

    public SelectPickerView(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        // Holds the window's attribute object, whose alpha show and the dismiss handler rewrite
        // and push back.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        // Runs after initView because the popup wraps the inflated view.
        initPopupWindow();
    }

    public void setListener(PickerConfrimListener listener) {
        this.listener = listener;
    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.choose_item_layout, null);
        mItemWheel = parentView.findViewById(R.id.item_wheel);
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
        // Height is the display height times just under 0.46, truncated; a 1000-pixel display
        // gives about 460 pixels.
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
                // Runs on any close, including confirm and cancel, undoing the dim from show.
                layoutParams.alpha = 1.0f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    public void show(View parent) {
        // Dims the activity to 60 percent opacity until the dismiss listener resets it.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Leaves type untouched, so after an earlier bind with type 1 this plain bind still sends
     * confirm down the type 1 path.
     */
    public void bindData(List<LinkedTreeMap> data) {
        this.mData = data;
        mItemWheel.setViewAdapter(new ArrayWheelAdapter<>(context, mData));
    }

    /**
     * With a type other than 1, the data is shown through the plain adapter.
     */
    public void bindData(List<LinkedTreeMap> data, int type) {
        this.mData = data;
        // Stored so confirm takes the path that matches the adapter chosen here.
        this.type = type;

        if (type == 1) {
            mItemWheel.setViewAdapter(new ArrayWheelAdapter1<>(context, mData));
        } else {
            mItemWheel.setViewAdapter(new ArrayWheelAdapter<>(context, mData));
        }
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
        // The type 1 path only reads the item when a listener is set and the index is in range.
        if (type == 1) {
            int currentItem = mItemWheel.getCurrentItem();
            if (listener != null && mData != null && mData.size() > currentItem) {
                LinkedTreeMap map = mData.get(currentItem);
                listener.selectItem(map);
            }
        } else {
            // On this path the listener is still called when no entry fits the index, with null.
            int currentItem = mItemWheel.getCurrentItem();
            LinkedTreeMap map = null;
            if (mData != null && mData.size() > currentItem) {
                map = mData.get(currentItem);
            }
            if (listener != null) {
                listener.selectItem(map);
            }
        }
        // Both paths dismiss, so the window is undimmed either way.
        cancel();
    }

    public void cancel() {
        popupWindow.dismiss();
    }


    /**
     * Depending on type, the listener may get null or no call at all when nothing valid is
     * selected.
     */
    public interface PickerConfrimListener {
        void selectItem(LinkedTreeMap item);
    }
}
