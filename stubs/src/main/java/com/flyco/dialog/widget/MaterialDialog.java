package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

/** Stand-in for FlycoDialog's MaterialDialog: title, content and right-aligned text buttons on a rounded card. */
public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
        mTitleTextColor = Color.parseColor("#DE000000");
        mContentTextColor = Color.parseColor("#8a000000");
        mContentTextSize = 16f;
        mLeftBtnTextColor = Color.parseColor("#383838");
        mMiddleBtnTextColor = mLeftBtnTextColor;
        mRightBtnTextColor = mLeftBtnTextColor;
    }

    @Override
    public View onCreateView() {
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        mTvTitle.setPadding(dp2px(20), dp2px(20), dp2px(20), 0);
        mLlContainer.addView(mTvTitle, new LinearLayout.LayoutParams(match, wrap));
        mTvContent.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
        mLlContainer.addView(mTvContent, new LinearLayout.LayoutParams(match, wrap));
        mLlBtns.setGravity(Gravity.RIGHT);
        mLlBtns.setPadding(dp2px(20), 0, dp2px(10), dp2px(10));
        for (View btn : new View[]{mTvBtnLeft, mTvBtnMiddle, mTvBtnRight}) {
            btn.setPadding(dp2px(15), dp2px(8), dp2px(15), dp2px(8));
            mLlBtns.addView(btn, new LinearLayout.LayoutParams(wrap, wrap));
        }
        mLlContainer.addView(mLlBtns, new LinearLayout.LayoutParams(match, wrap));
        return mLlContainer;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        mLlContainer.setBackground(CornerUtils.cornerDrawable(mBgColor, dp2px(mCornerRadius)));
    }
}
