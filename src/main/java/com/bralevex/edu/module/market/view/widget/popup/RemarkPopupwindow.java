/*
 * Shows a full-window popup with a multiline text box of at most 30 characters and a live
 * character counter, and passes the text to a remark listener on confirm. The constructor builds
 * the content view, sets window options, binds the views and runs initView, and sets the listener
 * last. Callers set an anchor with setAnchorView, may prefill text with setRemark, and then call
 * showPopWindow. Clicks on lyt_body or the close icon dismiss the popup. Confirm sends the text
 * and then dismisses.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.module.market.view.adapter.OrderAdapter;

/**
 * PopupWindow to enter a remark
 */
public class RemarkPopupwindow extends PopupWindow implements View.OnClickListener {

    protected Context mContext;
    /**
     * Set by createContentView and used as the binding source, so it must exist before
     * ButterKnife.bind.
     */
    View mDialogView;

    EditText mEtContent;

    OrderAdapter.RemarkListener listener;

    TextView mTvCount;

    /**
     * Read once in initView for both the length filter and the counter, so a later change does not
     * update the filter.
     */
    int maxCount = 30;

    public RemarkPopupwindow(Activity context,
                             OrderAdapter.RemarkListener listener) {
        mContext = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // createContentView assigns mDialogView, so it has to run before the bind call below.
        setContentView(createContentView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A semi-transparent black fill behind the content.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        // Must come before initView, which uses mEtContent and mTvCount.
        ButterKnife.bind(this, mDialogView);
        initView();
        // Must be non-null, since a confirm click calls onDefine on it directly.
        this.listener = listener;
    }

    public void initView() {
        mEtContent.setLines(8);
        mEtContent.setGravity(Gravity.START);
        //限制输入长度
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        mTvCount.setText(String.format(mContext.getResources().getString(R.string.setting_count_label), "0", maxCount + ""));
        //监听文本框输入
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After 12 characters are typed, the label format gets "12" and "30".
                mTvCount.setText(String.format(mContext.getResources().getString(R.string.setting_count_label), s.length() + "", maxCount + ""));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setRemark(String content) {
        // Goes through the length filter and the text watcher, so longer content is cut to 30
        // characters and the counter updates.
        this.mEtContent.setText(content);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_body:
            case R.id.iv_close:
                // Dismisses without calling the listener, so the entered text is discarded.
                dismiss();
                break;
            case R.id.tv_define:
                // Sends the text even when it is empty.
                listener.onDefine(mEtContent.getText().toString());
                dismiss();
                break;
        }
    }


    /**
     * 创建总体界面,再把popup 放进来
     */
    protected View createContentView() {
        // A full-size frame wraps the inflated layout, which is added to fill it.
        FrameLayout fullLayout = new FrameLayout(mContext);
        fullLayout.setFocusable(true);
        fullLayout.setFocusableInTouchMode(true);
        LayoutInflater util = LayoutInflater.from(mContext);
        // Inflated without a parent, so its size comes from LytParams below.
        mDialogView = util.inflate(R.layout.popup_choose_remark, null);
        ViewGroup.LayoutParams LytParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        fullLayout.addView(mDialogView, LytParams);
        return fullLayout;
    }

    protected int getMarginValue() {
        // For an app height of 2000 px this gives 400.
        return Math.round(ScreenSizeUtil.getFullScreenAppHeight() * 0.2f);
    }

    protected int getMarginWidthValue() {
        // 30 dp converted to pixels for this context.
        return SystemUtil.dip2px(mContext, 30);
    }


    ////////////////////////展示///////////////////////////////
    private View mDropDownAnchorView;

    public void setAnchorView(View anchor) {
        mDropDownAnchorView = anchor;
    }

    public void showPopWindow() {
        // Shows only when an anchor is set and attached to a window; otherwise the call does
        // nothing.
        if (mDropDownAnchorView != null && mDropDownAnchorView.getWindowToken() != null) {
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // The anchor is only used to find its window; the popup is centered and fills the
            // screen.
            showAtLocation(mDropDownAnchorView, Gravity.CENTER, 0, 0);
            mDialogView.setFocusable(true);
            mDialogView.setFocusableInTouchMode(true);
        }
    }

}
