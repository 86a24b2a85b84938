/*
 * Shows a bottom sheet of actions for one AdviseModel: copy its content to the clipboard, delete
 * it, or cancel. The constructor builds a full-screen frame with the inflated dialog pinned to the
 * bottom over a translucent backdrop, then binds the three action views, whose clicks arrive in
 * onClick. The delete action is hidden for system or first entries and is reported through
 * OnAdviseClickListener; every action closes the popup. setAnchorView must be called before
 * showPopWindow, otherwise showing does nothing.
 */
package com.bralevex.edu.module.message.view.widget.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.module.message.model.AdviseModel;

public class AdvisePopwindow extends PopupWindow implements View.OnClickListener {
    TextView mTvCopy;
    TextView mTvDel;
    TextView mClose;

    private View mDropDownAnchorView;
    private View mDialogView;
    private Context mContext;

    AdviseModel model;

    public AdvisePopwindow(Context context, AdviseModel model) {
        mContext = context;
        this.model = model;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The content view is built before binding, since createContentView assigns mDialogView,
        // which the bind call below needs as its root.
        setContentView(createContentView());
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        // Being focusable lets the popup receive key events, so the back key can dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);

        ButterKnife.bind(this, mDialogView);

        // The constructor only hides the delete view; setModel also makes it visible again.
        if (model.isSystem() || model.isFirst()) {
            mTvDel.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the model used by later copy and delete actions and recomputes the delete view's
     * visibility in both directions, because a reused popup may still be hiding it for an earlier
     * model.
     */
    public void setModel(AdviseModel model) {
        this.model = model;
        if (!model.isSystem() && !model.isFirst()) {
            mTvDel.setVisibility(View.VISIBLE);
        } else {
            mTvDel.setVisibility(View.GONE);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_del:
                if (listener != null) {
                    // The listener gets the model before the popup closes; without a listener,
                    // delete only closes the popup.
                    listener.onDelClicked(model);
                }
                dismiss();
                break;
            case R.id.tv_copy:
                // The model's content is copied as a plain-text clip labelled "text", a
                // confirmation toast is shown, and the popup closes.
                ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText("text", model.getContent()));
                ActivityUtils.toast(mContext.getResources().getString(R.string.regex_copy));
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The outer frame fills the popup and the dialog is added with bottom gravity and wrap-content
     * height, so it sits at the bottom edge with the backdrop above it.
     */
    private View createContentView() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);

        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.popup_advise, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        frameLayout.addView(mDialogView, params);
        // Taps that reach the frame itself, such as on the dimmed area above the dialog, close the
        // popup.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        return frameLayout;
    }

    public void showPopWindow() {
        // Showing needs an anchor that is attached to a window; with no anchor or no window token
        // it returns without showing.
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            return;
        }
        // The popup is sized to the whole screen so the translucent background covers everything,
        // while the frame's layout params keep the dialog at the bottom.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
        // The dialog is made focusable only after it is shown.
        mDialogView.setFocusable(true);
        mDialogView.setFocusableInTouchMode(true);
    }

    public void setAnchorView(View anchorView) {
        this.mDropDownAnchorView = anchorView;
    }

    private OnAdviseClickListener listener;

    public void setClickListener(OnAdviseClickListener listener) {
        this.listener = listener;
    }

    public interface OnAdviseClickListener {
        void onDelClicked(AdviseModel model);
    }
}
