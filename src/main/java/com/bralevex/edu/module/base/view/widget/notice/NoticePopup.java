/*
 * Shows a full-width notice banner at the top of the window inside a popup. The content is a frame
 * holding the inflated notice layout, and its NoticeView reports close and tap events back here.
 * Close dismisses the banner; a tap may record a click and open the message or the chat screen
 * before dismissing. addItem fills the view and then calls show, which does nothing unless an
 * anchor attached to a window has been set. onPause dismisses the banner.
 */
package com.bralevex.edu.module.base.view.widget.notice;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.NoticeBean;
import com.bralevex.edu.module.message.model.MessageBean;

/**
 * 消息提醒
 */
public class NoticePopup extends PopupWindow implements View.OnTouchListener {

    private Context mContext;
    private View mDialogView;
    private NoticeView mNoticeview;
    private View mDropDownAnchorView; // 下拉View

    public NoticePopup(Context context) {
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        setAnimationStyle(R.style.anim_alpha);
    }

    private View createContentView() {
        ViewGroup viewGroup = new FrameLayout(mContext);
        // Inflated without a parent so that the FrameLayout.LayoutParams below set its size and
        // place it at the top of the frame.
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.widget_notice_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        viewGroup.addView(mDialogView, params);

        mNoticeview = mDialogView.findViewById(R.id.pnv);
        mNoticeview.setmListener(new NoticeView.PNoticeListener() {
            @Override
            public void close() {
                dismiss();
            }

            /**跳转到对应消息
             * @param bean 如果bean为null 则跳转到聊天
             */
            @Override
            public void jump(NoticeBean bean) {
                // A null bean means the banner came from addItem(String), so the tap opens the
                // chat screen instead of a specific message.
                if (bean == null) {
                    dismiss();
                    IntentCenter.toChat(mContext);
                    return;
                }

                // A click is recorded only when a task id is present, and a message screen opens
                // only when a type is present; the banner is dismissed in every case.
                if (StringUtil.isNotEmpty(bean.getTaskid())) {
                    pushGtClick(mContext, bean.getTaskid(), bean.getMessageid());
                }

                if (StringUtil.isNotEmpty(bean.getType())) {
                    new MessageBean(bean).jump(mContext);
                }

                dismiss();
            }
        });
        // Taps on the frame that the notice view does not consume also close the banner.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return viewGroup;
    }


    /**
     * Both hooks return true with no side effects; they run when a notice is tapped and when one
     * is added.
     */
    public boolean pushGtClick(Context ctx, String taskId, String msgId) {
        return true;
    }

    public boolean pushGtShow(Context ctx, String taskId, String msgId) {
        return true;
    }

    /**
     * 添加文字
     *
     * @param chart
     */
    public void addItem(String chart) {
        // The text replaces the title and clears any bean, so a later tap goes to chat.
        mNoticeview.setText(chart);
        show();
    }


    /**
     * 添加消息
     *
     * @param t
     */
    public void addItem(NoticeBean t) {
        mNoticeview.setBean(t);
        show();
        // t must not be null, because its task id is read here; this hook runs even when show
        // returned early for lack of an anchor.
        pushGtShow(mContext, t.getTaskid(), t.getMessageid());
    }

    //显示
    public void show() {
        //anchor没有窗口token时不显示
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            // Without a window token the anchor is not attached to a window and cannot place the
            // popup; the notice stays in the view but is not displayed.
            return;
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //全屏沉浸效果
        ScreenSizeUtil.fullScreenImmersive(getContentView());

        // Gravity.TOP with zero offsets pins the banner to the top edge of the anchor's window.
        showAtLocation(mDropDownAnchorView, Gravity.TOP, 0, 0);
    }


    /**
     * 设置锚点
     *
     * @param anchorView
     */
    public void setAnchorView(View anchorView) {
        this.mDropDownAnchorView = anchorView;
    }

    public void onStart() {
    }


    public void onPause() {
        // Hides any visible banner when the screen pauses; an auto-close timer already posted in
        // NoticeView is not cancelled here.
        dismiss(); // dismiss popupWindow
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
