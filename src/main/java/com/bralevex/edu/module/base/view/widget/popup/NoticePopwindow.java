/*
 * Base popup that fills the screen with a FrameLayout, centres the inflated popup_notice card in
 * it with 30 dp side margins, and paints the rest translucent black. The constructor looks up the
 * card's views and routes clicks on the close icon, the close text and the define text to this
 * object's onClick, which each subclass implements. Callers set an anchor view, then call
 * showPopWindow.
 */
package com.bralevex.edu.module.base.view.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevex.edu.R;

/**
 * Base of the notice popups: a centred card (popup_notice: title, content, close and define
 * buttons, a hidden close icon) over the dimmed screen. Subclasses fill it and handle the clicks.
 */
public abstract class NoticePopwindow extends PopupWindow implements View.OnClickListener {

    protected final Activity mContext;
    protected final View mIvClose;
    protected final TextView mTvTitle;
    protected final TextView mTvContent;
    protected final TextView mTvClose;
    protected final TextView mTvDefine;
    private View mAnchorView;

    protected NoticePopwindow(Activity context) {
        // The frame is the content view, so the whole screen shows the dim background and the card
        // can be centred inside it.
        super(new FrameLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContext = context;
        FrameLayout frame = (FrameLayout) getContentView();
        // Inflating with the frame as parent but without attaching lets the card's layout
        // attributes resolve against FrameLayout. The card is then added with explicit params.
        View card = LayoutInflater.from(context).inflate(R.layout.popup_notice, frame, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Converts 30 dp to pixels, e.g. 90 px at density 3.0.
        int margin = Math.round(30 * context.getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        frame.addView(card, params);
        mIvClose = card.findViewById(R.id.iv_close);
        mTvTitle = card.findViewById(R.id.tv_title);
        mTvContent = card.findViewById(R.id.tv_content);
        mTvClose = card.findViewById(R.id.tv_close);
        mTvDefine = card.findViewById(R.id.tv_define);
        mIvClose.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        mTvDefine.setOnClickListener(this);
        // Alpha 0xB3 is 179 of 255, about 70% opaque black.
        setBackgroundDrawable(new ColorDrawable(0xB3000000));
        setAnimationStyle(R.style.anim_push_mid);
    }

    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
    }

    /**
     * Shows the popup centred on the anchor's window; does nothing while the anchor has no window.
     */
    public void showPopWindow() {
        // A view with no window token is not attached to a window, and showAtLocation needs one to
        // place the popup.
        if (mAnchorView == null || mAnchorView.getWindowToken() == null) {
            return;
        }
        showAtLocation(mAnchorView, Gravity.CENTER, 0, 0);
    }
}
