/*
 * Shows a bottom popup with one wheel for picking a grade entry and hands the chosen entry to a
 * listener. Construction inflates the layout, registers this object on the wheel and both buttons,
 * and then creates the popup. Data arrives later through bindData, which confirm depends on. The
 * window attributes read at construction are shared: show lowers their alpha to dim the activity,
 * and the dismiss listener raises it back. Both buttons finish by dismissing the popup.
 */
package com.bralevex.edu.widget.mulipicker;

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
import com.bralevex.edu.net.model.SchoolResult;

import java.util.List;

public class GradePickerView implements OnWheelChangedListener ,View.OnClickListener{

    /**
     * 弹出窗口
     */
    private PopupWindow popupWindow = null;
    /**
     * 當前窗口 參數
     */
    private WindowManager.LayoutParams layoutParams = null;
    /**
     * 佈局加載器
     */
    private LayoutInflater layoutInflater = null;
    /**
     * 父容器
     */
    private View parentView;
    /**
     * 點選回調函數
     */
    private PickerConfrimListener listener;
    private WheelView mItemWheel;
    private Button mConfirm;
    private ImageView mCancel;
    /**
     * 數據
     */
    private List<SchoolResult.Grade> mData;
    private Activity context;

    public GradePickerView(Activity cxt) {
        this.context = cxt;
        init();
    }

    private void init() {
        // Read once and reused; show and the dismiss listener change only its alpha before
        // reapplying it to the window.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    /**
     * 點選回調
     *
     * @param listener
     */
    public void setListener(PickerConfrimListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化佈局
     */
    private void initView() {
        parentView = layoutInflater.inflate(R.layout.choose_item_layout, null);
        mItemWheel = (WheelView) parentView.findViewById(R.id.item_wheel);
        mConfirm = (Button) parentView.findViewById(R.id.confirm_button);
        mCancel = (ImageView) parentView.findViewById(R.id.cancel_button);
        mItemWheel.addChangingListener(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }


    public int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 初始化 弹出窗口
     */
    private void initPopupWindow() {

        // Height is 0.46 of the screen height, truncated by the cast. For example, 2000 px yields
        // 919 px, because the product falls just short of 920.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT,(int) (getScreenHeight(context) * 0.45999999999999996));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup does not close on outside touches; the confirm and cancel buttons are its
        // exits.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal brings the window back to full opacity after the dim applied by
                // show.
                layoutParams.alpha = 1.0f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });

    }

    public void show(View v) {
        // The 0.6 alpha darkens the activity while the popup is visible.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    public void bindData(List<SchoolResult.Grade> data) {
        this.mData = data;
        // The wheel's adapter and confirm share this list instance, so a position on the wheel is
        // a valid index into mData.
        mItemWheel.setViewAdapter(new ArrayWheelAdapter<SchoolResult.Grade>(context, mData));
    }

    /**
     *
     * 回調
     *
     * @param wheel
     * @param oldValue
     * @param newValue
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button)
            confirm();
        else if (v.getId() == R.id.cancel_button)
            cancel();
    }


    public void confirm() {
        int itemIndex = mItemWheel.getCurrentItem();
        SchoolResult.Grade selectedItem = null;
        // A missing list or an out-of-range wheel position makes the listener receive null instead
        // of an entry.
        if (mData!=null&&mData.size() > itemIndex) {
            selectedItem = mData.get(itemIndex);
        }

        if (listener != null)
            listener.selectItem(selectedItem);

        // The dismissal triggers the dismiss listener, which undoes the window dim.
        cancel();
    }

    /**
     * 取消
     */
    public void cancel() {
        popupWindow.dismiss();
    }



    /**
     * 选择回调
     */
    public interface PickerConfrimListener {
        /**
         * 点选完成
         *
         */
        public void selectItem(SchoolResult.Grade selectedItem);
    }
}
