/*
 * Builds an alert dialog on the flyco BaseAlertDialog, with a title, a content text, a one-pixel
 * divider and a row of up to three equally wide buttons split by vertical dividers. The
 * constructor sets text colors, sizes, corner radius and background color before any view exists.
 * onCreateView arranges the inherited views inside mLlContainer. setUiBeforShow then styles them
 * and hides the buttons and dividers that the button count does not use. getContent hands out the
 * content TextView so callers can change it directly.
 */
package com.bralevex.edu.module.base.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class IOSDialog extends BaseAlertDialog<IOSDialog> {

    /**
     * This one color is used for the horizontal divider and both vertical dividers, and is applied
     * in setUiBeforShow.
     */
    private int mDividerColor = Color.parseColor("#C74D4D4D");
    private View mVLineHorizontal;
    private View mVLineVertical;
    private View mVLineVertical2;

    public IOSDialog(Context context) {
        super(context);
        widthScale(.78f);
        mTitleTextColor = Color.parseColor("#DE000000");
        mTitleTextSize = 17f;
        mContentTextColor = Color.parseColor("#ff030303");
        mContentTextSize = 13f;
        mLeftBtnTextColor = Color.parseColor("#ff0076ff");
        mRightBtnTextColor = Color.parseColor("#ff0076ff");
        mMiddleBtnTextColor = Color.parseColor("#ff0076ff");
        mLeftBtnTextSize = 17f;
        mMiddleBtnTextSize = 17f;
        mRightBtnTextSize = 17f;
        mCornerRadius = 12f;
        mBgColor = Color.parseColor("#CCFCFCFC");
    }

    @Override
    public View onCreateView() {
        // Views are added in display order: title, content, horizontal divider, then the button
        // row last, so reordering these addView calls changes the layout from top to bottom.
        mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvTitle.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(0));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvTitle.setLayoutParams(params);
        mLlContainer.addView(mTvTitle);
        // Content centering is recorded in mContentGravity instead of being set on mTvContent
        // here.
        mContentGravity = Gravity.CENTER_HORIZONTAL;
        mTvContent.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
        params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvContent.setLayoutParams(params);
        mLlContainer.addView(mTvContent);

        mVLineHorizontal = new View(mContext);
        params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mVLineHorizontal.setLayoutParams(params);
        mLlContainer.addView(mVLineHorizontal);

        // Each button has zero width and weight 1, so the visible buttons share the row evenly,
        // while the vertical lines between them keep a fixed width of one pixel.
        mTvBtnLeft.setLayoutParams(new LayoutParams(0, dp2px(45), 1));
        mLlBtns.addView(mTvBtnLeft);

        mVLineVertical = new View(mContext);
        mVLineVertical.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
        mLlBtns.addView(mVLineVertical);

        mTvBtnMiddle.setLayoutParams(new LayoutParams(0, dp2px(45), 1));
        mLlBtns.addView(mTvBtnMiddle);

        mVLineVertical2 = new View(mContext);
        mVLineVertical2.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
        mLlBtns.addView(mVLineVertical2);

        mTvBtnRight.setLayoutParams(new LayoutParams(0, dp2px(45), 1));
        mLlBtns.addView(mTvBtnRight);
        mLlContainer.addView(mLlBtns);
        return mLlContainer;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        // mCornerRadius is kept in dp (12 by default) and turned into pixels only here, when the
        // rounded container background is built.
        float cornerRadius = dp2px(mCornerRadius);
        mLlContainer.setBackgroundDrawable(CornerUtils.cornerDrawable(mBgColor, cornerRadius));
        // These backgrounds are cleared after the base setup has run, so only the container's
        // rounded background shows behind the buttons.
        mLlBtns.setBackgroundDrawable(null);
        mTvBtnLeft.setBackgroundDrawable(null);
        mTvBtnRight.setBackgroundDrawable(null);
        mTvBtnMiddle.setBackgroundDrawable(null);

        mVLineHorizontal.setBackgroundColor(mDividerColor);
        mVLineVertical.setBackgroundColor(mDividerColor);
        mVLineVertical2.setBackgroundColor(mDividerColor);
        // With one button, only the middle button stays and neither vertical divider shows. With
        // two, the middle button and the first divider go, leaving left, second divider, right.
        // Any other count shows all three buttons and both dividers.
        if (mBtnNum == 1) {
            mTvBtnLeft.setVisibility(View.GONE);
            mTvBtnRight.setVisibility(View.GONE);
            mVLineVertical.setVisibility(View.GONE);
            mVLineVertical2.setVisibility(View.GONE);
        } else if (mBtnNum == 2) {
            mTvBtnMiddle.setVisibility(View.GONE);
            mVLineVertical.setVisibility(View.GONE);
        }
    }

    public TextView getContent() {
        return mTvContent;
    }
}
