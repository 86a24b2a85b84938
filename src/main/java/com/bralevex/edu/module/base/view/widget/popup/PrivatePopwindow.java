/*
 * Centered full-screen consent dialog shown in a popup over an activity, with a title, a content
 * text, and disagree and agree buttons. The constructor builds the padded content, sets window
 * options and binds the text views before initData fills them, so binding must come first.
 * showPopWindow needs an anchor attached to a window. Disagree dismisses, clears keep-screen-on
 * and finishes the activity; agree forwards the click to the listener given at construction, then
 * dismisses.
 */
package com.bralevex.edu.module.base.view.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.PrivateUtil;
import com.bralevex.edu.core.utils.ScreenSizeUtil;

public class PrivatePopwindow extends PopupWindow implements View.OnClickListener {
    /**
     * Kept as an Activity because disagreeing finishes it and changes its window flags.
     */
    private Activity mContext;
    private View mDropDownAnchorView; // 下拉View

    View mDialogView;

    /**
     * Must be non-null by the time agree is tapped, since onClick calls it without a check.
     */
    View.OnClickListener mListener;
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvClose;
    TextView mTvDefine;

    private CommitListener onCommitListener;


    public PrivatePopwindow(Activity context, View.OnClickListener listener) {
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        // Not focusable, so key events stay with the activity rather than going to the popup.
        setFocusable(false);
        //设置popupwindow进出动画
        setAnimationStyle(R.style.anim_push_mid);
        // Binding comes before initData, which writes to the bound text fields.
        ButterKnife.bind(this, mDialogView);
        mListener = listener;
        initData();
    }


    /**
     * 设置锚点
     *
     * @param anchorView
     */
    public void setAnchorView(View anchorView) {
        this.mDropDownAnchorView = anchorView;
    }

    private View createContentView() {
        ViewGroup viewGroup = new FrameLayout(mContext);
        viewGroup.setFocusable(true);
        viewGroup.setFocusableInTouchMode(true);

        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.popup_private, null);
        // The content fills the frame, so the frame's padding alone sets the dialog's inset from
        // the screen edges.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        viewGroup.addView(mDialogView, params);

        int marginValue = getMarginValue();
        int marginWidthValue = getMarginWidthValue();
        // 设置距离四周的边距
        viewGroup.setPadding(marginWidthValue, marginValue, marginWidthValue, marginValue);

        return viewGroup;
    }

    private void initData() {
        mTvTitle.setText(R.string.private_title);
        mTvDefine.setText(R.string.private_agree);
        mTvClose.setText(R.string.private_unagree);
        mTvContent.setText(R.string.private_content);
        // The default content text is set first, and PrivateUtil is then handed the same view.
        new PrivateUtil(mContext).getRecordContent(mTvContent);
    }

    // 按屏幕高度比例计算上下边距
    private int getMarginValue() {
        return Math.round(ScreenSizeUtil.getFullScreenAppHeight() * 0.14f);
    }

    // 左右边距
    private int getMarginWidthValue() {
        return SystemUtil.dip2px(mContext, 10.0f);
    }

    // 显示
    public void showPopWindow() {
        //anchor没有窗口token时不显示
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            return;
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Gravity.CENTER with zero offsets centers the full-size window over the anchor's window.
        showAtLocation(mDropDownAnchorView, Gravity.CENTER, 0, 0);

        // 设置焦点
        mDialogView.setFocusable(true);
        mDialogView.setFocusableInTouchMode(true);
    }


    @Override
    public void onClick(View v) {
        // The binder routes only tv_close and tv_define here; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                // Keep-screen-on is cleared before the activity finishes, after the popup is
                // dismissed.
                mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                mContext.finish();
                break;
            case R.id.tv_define:
                // The listener runs before the popup is dismissed.
                mListener.onClick(v);
                dismiss();
                break;
        }
    }

    public void setOnCommitListener(CommitListener Listener) {
        this.onCommitListener = Listener;
    }

    public interface CommitListener {
        void onCommit();
    }
}
