package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Stand-in for FlycoDialog's BaseAlertDialog (with the app's int resource overloads): a title,
 * a content text and one to three buttons (one = middle; two = left, right; three = left, right,
 * middle). A button with no listener dismisses the dialog.
 */
@SuppressWarnings("unchecked")
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    protected LinearLayout mLlContainer;
    protected LinearLayout mLlBtns;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected TextView mTvBtnLeft;
    protected TextView mTvBtnMiddle;
    protected TextView mTvBtnRight;
    protected int mTitleTextColor;
    protected int mContentTextColor;
    protected int mLeftBtnTextColor;
    protected int mMiddleBtnTextColor;
    protected int mRightBtnTextColor;
    protected int mBgColor = Color.WHITE;
    protected int mContentGravity = Gravity.CENTER_VERTICAL;
    protected int mBtnNum = 2;
    protected float mTitleTextSize = 22f;
    protected float mContentTextSize = 17f;
    protected float mLeftBtnTextSize = 15f;
    protected float mMiddleBtnTextSize = 15f;
    protected float mRightBtnTextSize = 15f;
    protected float mCornerRadius = 3;
    private boolean mIsTitleShow = true;
    private String mTitle = "温馨提示";
    private String mContent;
    private final String[] mBtnTexts = {"取消", "继续", "确定"};
    private final OnBtnClickL[] mBtnClickLs = new OnBtnClickL[3];

    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.88f);
        mLlContainer = new LinearLayout(context);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mLlBtns = new LinearLayout(context);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        mTvTitle = new TextView(context);
        mTvContent = new TextView(context);
        mTvBtnLeft = new TextView(context);
        mTvBtnMiddle = new TextView(context);
        mTvBtnRight = new TextView(context);
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setText(mContent);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        TextView[] btns = {mTvBtnLeft, mTvBtnMiddle, mTvBtnRight};
        int[] colors = {mLeftBtnTextColor, mMiddleBtnTextColor, mRightBtnTextColor};
        float[] sizes = {mLeftBtnTextSize, mMiddleBtnTextSize, mRightBtnTextSize};
        for (int i = 0; i < 3; i++) {
            final int which = i;
            btns[i].setGravity(Gravity.CENTER);
            btns[i].setText(mBtnTexts[i]);
            btns[i].setTextColor(colors[i]);
            btns[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, sizes[i]);
            btns[i].setOnClickListener(v -> {
                if (mBtnClickLs[which] != null) {
                    mBtnClickLs[which].onBtnClick();
                } else {
                    dismiss();
                }
            });
        }
        mTvBtnLeft.setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mTvBtnRight.setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mTvBtnMiddle.setVisibility(mBtnNum == 2 ? View.GONE : View.VISIBLE);
    }

    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return (T) this;
    }

    public T title(int titleRes) {
        mTitle = mContext.getString(titleRes);
        return (T) this;
    }

    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    public T content(int contentRes) {
        return content(mContext.getString(contentRes));
    }

    public T contentTextSize(float contentTextSize) {
        mContentTextSize = contentTextSize;
        return (T) this;
    }

    public T contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return (T) this;
    }

    public T contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return (T) this;
    }

    public T cornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        return (T) this;
    }

    /**
     * No range check here, while the library's btnNum throws IllegalStateException for a count
     * outside 1 to 3.
     */
    public T btnNum(int btnNum) {
        mBtnNum = btnNum;
        return (T) this;
    }

    /** One text names the middle button; two the left and right; three left, right, middle. */
    public T btnText(int... btnTexts) {
        // The library throws IllegalStateException for fewer than one or more than three texts,
        // but this stub checks no count.
        for (int i = 0; i < btnTexts.length; i++) {
            mBtnTexts[slot(btnTexts.length, i)] = mContext.getString(btnTexts[i]);
        }
        return (T) this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // As with btnText, the library rejects fewer than one or more than three listeners, and no
        // count is checked here.
        for (int i = 0; i < onBtnClickLs.length; i++) {
            mBtnClickLs[slot(onBtnClickLs.length, i)] = onBtnClickLs[i];
        }
    }

    /** Index into left/middle/right of the i-th of n arguments. */
    private static int slot(int n, int i) {
        return n == 1 ? 1 : new int[]{0, 2, 1}[i];
    }
}
