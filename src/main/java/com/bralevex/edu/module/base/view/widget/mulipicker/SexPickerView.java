/*
 * Shows a bottom popup with a fixed two-entry sex wheel and reports the confirmed entry as a map
 * with "id" and "name". The entries are built once in the constructor, in Chinese or English as
 * LocalUtils.isChinese() decides, before the wheel is bound to them, so callers only set a
 * listener and call show. Showing dims the host window and the dismiss handler undims it; confirm
 * passes the entry at the wheel index, or null, and then dismisses.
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
import com.bralevex.edu.core.utils.LocalUtils;

import java.util.ArrayList;
import java.util.List;

public class SexPickerView implements OnWheelChangedListener, View.OnClickListener {

    private WheelView mItemWheel;

    private ImageView mCancel;
    private Button mConfirm;

    private Activity context;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;

    private View parentView;
    private List<LinkedTreeMap> mData;

    private String selectedKey;
    private String selectedValue;

    private PickerConfrimListener listener;

    public SexPickerView(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        // Filled before initView, which binds the wheel adapter to this list; swapping the order
        // would hand the adapter null.
        mData = new ArrayList<>();
        LinkedTreeMap male = new LinkedTreeMap();
        // Ids are strings, "1" for the male entry and "2" for the female one.
        male.put("id", "1");
        male.put("name", LocalUtils.isChinese() ? "男" : "male");
        mData.add(male);

        LinkedTreeMap female = new LinkedTreeMap();
        female.put("id", "2");
        female.put("name", LocalUtils.isChinese() ? "女" : "female");
        mData.add(female);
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

        // Data is bound here during construction, so this picker needs no bindData call.
        mItemWheel.setViewAdapter(new ArrayWheelAdapter<>(context, mData));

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
        // The raw maps from the list go to a String-typed variable unchecked; the entries built in
        // init hold only String keys and values.
        LinkedTreeMap<String, String> grade = null;
        // Index 0 gives the male entry and 1 the female one; any other index leaves null.
        if (mData != null && mData.size() > currentItem) {
            grade = mData.get(currentItem);
        }

        if (listener != null) {
            listener.selectItem(grade);
        }
        // Dismissal follows the callback, so the listener runs while the popup still shows.
        cancel();
    }

    public void cancel() {
        popupWindow.dismiss();
    }


    /**
     * The map carries "id" and "name" strings, or is null when the wheel index has no entry.
     */
    public interface PickerConfrimListener {
        void selectItem(LinkedTreeMap<String, String> item);
    }
}
