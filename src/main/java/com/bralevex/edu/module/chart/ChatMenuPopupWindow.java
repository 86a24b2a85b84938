/*
 * Dropdown chat menu with a red dot indicator and five items that forward clicks to an
 * OnMenuClickListener. The constructor inflates the layout, binds the views and click handlers,
 * and sets up wrap-content sizing and dismissal on outside touches. Showing through
 * showAsDropDown(View) dims the owning activity's window to 0.7 alpha, and dismiss restores it to
 * 1.0. For that reason the context must be an Activity.
 */
package com.bralevex.edu.module.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;

public class ChatMenuPopupWindow extends PopupWindow {
    @BindView(R.id.red_dot2)
    public ImageView mRedDot;
    private Context mContext;
    private OnMenuClickListener mListener;
    ViewGroup rootView;
    public ChatMenuPopupWindow(Context context, OnMenuClickListener listener) {
        mContext = context;

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_menu, null);
        // Binding runs before setContentView and before mListener is assigned. A click cannot
        // arrive before construction finishes, so the handlers still see the listener.
        ButterKnife.bind(this, view);
        mListener = listener;
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touch and focus lets a tap outside the
        // popup, or the back key, dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
    }

    @OnClick(R.id.layout_scan)
    public void onScanLayoutClicked() {
        // A null listener makes each click handler do nothing.
        if (mListener != null) {
            mListener.onScanMenuClick();
        }
    }

    public void setRedDotVisible(boolean visible) {
        if (visible) {
            mRedDot.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the dot's space so the menu layout does not shift when
            // the dot is hidden.
            mRedDot.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.order_list)
    public void onOrderListClicked() {
        if (mListener != null) {
            mListener.onMyMessageClick();
        }
    }

    @OnClick(R.id.group_member)
    public void onGroupMemeberClicked() {
        if (mListener != null) {
            mListener.onGroupMemberClick();
        }
    }

    @OnClick(R.id.group_settings)
    public void onGroupSettingsClicked() {
        if (mListener != null) {
            mListener.onGroupSettingsClick();
        }
    }

    @OnClick(R.id.group_dynamic)
    public void onGroupDynamicClicked() {
        if (mListener != null) {
            mListener.onGroupDynamicClicked();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only this one-argument overload dims the window. Other show calls skip the dimming, but
        // dismiss still sets alpha to 1.0.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.7f;
        ((Activity) mContext).getWindow().setAttributes(lp);
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // Restores full opacity on every dismiss, including dismissals from outside touches and
        // the back key, which go through this method.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) mContext).getWindow().setAttributes(lp);
        super.dismiss();
    }


    /**
     * Implemented by the host to receive the five menu actions. Each method is called once per
     * debounced click on its item.
     */
    public interface OnMenuClickListener {
        void onMyMessageClick();

        void onScanMenuClick();

        void onGroupMemberClick();

        void onGroupSettingsClick();

        void onGroupDynamicClicked();
    }
}
