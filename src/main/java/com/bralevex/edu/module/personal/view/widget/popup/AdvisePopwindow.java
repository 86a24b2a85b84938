/*
 * A bottom popup offering copy, delete and cancel actions for one advice model. The constructor
 * builds a full-width frame with the popup_advise layout pinned to its bottom, then binds the
 * three labels from that layout; createContentView must therefore run before ButterKnife.bind.
 * Copy puts the model's content on the clipboard, delete hands the model to the registered
 * OnAdviseClickListener, and each action dismisses the popup. showPopWindow displays the popup
 * over the whole window, but only after setAnchorView has supplied a view that is attached to a
 * window.
 */
package com.bralevex.edu.module.personal.view.widget.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.module.personal.model.AdviseModel;

public class AdvisePopwindow extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_del)
    TextView mTvDel;
    @BindView(R.id.tv_cancel)
    TextView mClose;
    private Context mContext;
    private View mDropDownAnchorView;
    private View mDialogView;
    private OnAdviseClickListener listener;
    AdviseModel model;


    /**
     * The caller receives the model to delete; the popup itself removes nothing.
     */
    public interface OnAdviseClickListener {

        void onDelClicked(AdviseModel model);
    }

    public AdvisePopwindow(Context context, AdviseModel model) {
        mContext = context;
        this.model = model;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        // mDialogView is set inside createContentView during the setContentView call above, so
        // binding before that point would find no views.
        ButterKnife.bind(this, mDialogView);

        // System and first models hide the delete action. The constructor only hides it, while
        // setModel also makes it visible again when a reused popup gets a deletable model.
        if (model.isSystem() || model.isFirst()) {
            mTvDel.setVisibility(View.GONE);
        }
    }


    /**
     * This also replaces the model that copy and delete act on.
     */
    public void setModel(AdviseModel model) {
        this.model = model;
        if (model.isSystem() || model.isFirst()) {
            mTvDel.setVisibility(View.GONE);
        } else {
            mTvDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.tv_copy, R.id.tv_del, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // The clip is labelled "text" and carries the model's content. A toast confirms
                // the copy before the popup closes.
                ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                String text = model.getContent();
                ClipData myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                ActivityUtils.toast(mContext.getResources().getString(R.string.regex_copy));
                dismiss();
                break;
            case R.id.tv_del:
                // Without a listener, delete only closes the popup.
                if (listener != null) {
                    listener.onDelClicked(model);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 创建 popMenu 的 contentView
     */
    private View createContentView() {
        // The frame fills the popup and catches taps around the dialog layout.
        ViewGroup contentView = new FrameLayout(mContext);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        //具体样式的View
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.popup_advise, null);
        //设置靠底部
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        contentView.addView(mDialogView, lp);
        //点击弹窗之外的地方就关闭弹窗
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }


    public void showPopWindow() {
        // Without an anchor, or with an anchor not yet attached to a window (no window token), the
        // call does nothing instead of calling showAtLocation on a view that has no window.
        if (null != mDropDownAnchorView && mDropDownAnchorView.getWindowToken() != null) {
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // Matching the parent in both directions makes the frame cover the window, and the
            // BOTTOM gravity in mDialogView's layout params keeps the dialog at the foot of it.
            setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);

            mDialogView.setFocusable(true);
            mDialogView.setFocusableInTouchMode(true);
        }
    }

    public void setAnchorView(View anchor) {
        mDropDownAnchorView = anchor;
    }

    public void setClickListener(OnAdviseClickListener listener) {
        this.listener = listener;
    }


}
