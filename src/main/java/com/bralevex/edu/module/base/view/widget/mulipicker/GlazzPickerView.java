/*
 * Shows a bottom popup wheel for picking one class entry from a list and hands the chosen item
 * itself, not its index, to a listener. bindData must supply the list, and its labels come from
 * ArrayWheelAdapter. Showing dims the activity window to a fixed alpha of 0.6, and any dismissal
 * restores it to 1. Confirm maps the wheel's current position back into the bound list before
 * closing.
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

public class GlazzPickerView implements OnWheelChangedListener, View.OnClickListener{
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private Activity context;

    private WheelView mItemWheel;
    private Button mConfirm;
    private ImageView mCancel;
    private View parentView;
    /**
     * Bound list that confirm indexes into; null until bindData is called.
     */
    private List<SchoolResult.Clazz> mData;

    private PickerConfrimListener listener;



    /**
     * Needs an Activity because the popup dims and restores the activity window's attributes.
     */
    public GlazzPickerView(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        // The window's own attribute object is kept so its alpha can be changed and re-applied.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();

    }

    public void setListener(final PickerConfrimListener listener){
        this.listener = listener;
    }


    private void initView(){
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
     * Full width; the height is the screen height times the factor, truncated by the int cast,
     * just under 46 percent of the display.
     */
    private void initPopupWindow(){
        popupWindow = new PopupWindow(parentView,
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (
                getScreenHeight(context) * 0.45999999999999996));

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Fires on every kind of dismissal, so the window returns to full opacity even when the
        // user cancels.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    public void show(View v) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }



   /**
    * Keeps the same list for confirm. Item labels follow ArrayWheelAdapter's type checks, falling
    * back to toString.
    */
   public void bindData(List<SchoolResult.Clazz> data){
        this.mData = data;
        mItemWheel.setViewAdapter(new ArrayWheelAdapter<SchoolResult.Clazz>(context, mData));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id ==R.id.confirm_button) {
            confirm();
        } else if (id ==R.id.cancel_button) {
            cancel();
        }
    }

    /**
     * When no data is bound or the position is past the list, the listener gets null instead of an
     * item. For example, position 4 with a 3-item list gives null. The popup is closed afterward
     * in every case.
     */
    public void confirm() {

        int position = mItemWheel.getCurrentItem();
        SchoolResult.Clazz t = null;
        if (mData != null && mData.size() > position) {
            t = mData.get(position);
        }
        if (listener != null) {
            listener.selectItem(t);
        }

        cancel();
    }

    public void cancel(){
        popupWindow.dismiss();
    }

    /**
     * Intentionally empty; the selection is read only on confirm.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    /**
     * Receives the chosen class entry, or null when none matches the wheel position.
     */
    public interface PickerConfrimListener{
        void selectItem(SchoolResult.Clazz position);
    }

}
