/*
 * Popup menu for a chat screen. The constructor inflates layout_chat_menu, binds its views and
 * clicks through ButterKnife, and stores a listener that each row handler forwards to; a handler
 * does nothing when that listener is null. showAsDropDown and dismiss both reset the host window's
 * alpha to fully opaque, which requires the context to be an Activity.
 */
package com.bralevex.edu.module.chart.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.bralevex.edu.R;

public class ChatMenuPopupWindow extends PopupWindow {

    private Context mContext;
    ViewGroup rootView;
    private OnMenuClickListener mListener;

    public ChatMenuPopupWindow(Context context, OnMenuClickListener listener) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_menu, null);

        // Binding sets mRedDot and the row click handlers, so setRedDotVisible relies on this
        // having run.
        ButterKnife.bind(this, view);

        mListener = listener;

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable together with a non-null background lets a tap outside the popup
        // dismiss it, and focusable lets it take key events such as back.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
    }

    public interface OnMenuClickListener {
        void onScanMenuClick();
        void onMyMessageClick();
        void onGroupMemberClick();
        void onGroupSettingsClick();
        void onGroupDynamicClicked();
    }

    public ImageView mRedDot;

    public void onScanLayoutClicked(){
        if(mListener != null){
            mListener.onScanMenuClick();
        }
    }

    public void setRedDotVisible(boolean isVisible){
        if(isVisible){
            mRedDot.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the dot but keeps its space, so the row layout does not shift.
            mRedDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The order-list row is reported as onMyMessageClick.
     */
    public void onOrderListClicked(){
        if(mListener != null){
            mListener.onMyMessageClick();
        }
    }

    public void onGroupMemeberClicked(){
        if(mListener != null){
            mListener.onGroupMemberClick();
        }
    }

    public void onGroupSettingsClicked(){
        if(mListener != null){
            mListener.onGroupSettingsClick();
        }
    }

    public void onGroupDynamicClicked(){
        if(mListener != null){
            mListener.onGroupDynamicClicked();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The cast throws ClassCastException if the popup was created with a context that is not
        // an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) mContext).getWindow().setAttributes(lp);
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // The alpha is restored before the parent dismiss, so the host window is opaque again
        // whichever way the popup closes.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) mContext).getWindow().setAttributes(lp);
        super.dismiss();
    }
}
