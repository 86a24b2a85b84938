/*
 * Shows a single-wheel picker in a bottom popup and reports the chosen index to a listener on
 * confirm. While it shows, the host activity's window is dimmed by lowering its alpha, and
 * dismissing restores full opacity. The wheel's content comes from whatever adapter setAdapter
 * receives.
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

public class BasePickerView implements OnWheelChangedListener, View.OnClickListener {
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private Activity context;

    private WheelView mItemWheel;
    private Button mConfirm;
    private ImageView mCancel;
    /**
     * Window alpha applied on show; 1 means no dimming. It is restored to 1 on dismiss.
     */
    float alpha = 0.6f;
    private View parentView;

    private PickerConfrimListener listener;



    /**
     * Needs an Activity rather than a plain Context because it reads and rewrites the activity
     * window's attributes.
     */
    public BasePickerView(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        // The window's own attribute object is kept so show and dismiss can change its alpha and
        // re-apply it.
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
     * Full width; the height is the screen height in pixels times the factor, truncated by the int
     * cast, just under 46 percent of the display.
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
        // Runs however the popup closes, so the dimmed window is always restored to alpha 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void show(View v) {
        layoutParams.alpha = alpha;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }




   /**
    * Resets the selection when it falls past the new list. For example, current item 5 with a
    * 3-item adapter becomes 0. A current item of 2 with 3 items is kept.
    */
   public void setAdapter(WheelViewAdapter adapter){
       mItemWheel.setViewAdapter(adapter);
       if (mItemWheel.getCurrentItem() >= adapter.getItemsCount()){
           mItemWheel.setCurrentItem(0);
       }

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
     * Reports the wheel's current index, not checked against the item count, then dismisses the
     * popup.
     */
    public void confirm() {
        if (listener != null) {
            listener.selectItem(mItemWheel.getCurrentItem());
        }

        cancel();
    }

    public void cancel(){
        popupWindow.dismiss();
    }

    /**
     * Intentionally empty; only the index at confirm time matters.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    public interface PickerConfrimListener{
        void selectItem(int position);
    }

}
