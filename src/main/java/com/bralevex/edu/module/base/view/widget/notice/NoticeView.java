/*
 * Notice banner row that shows a title and a description, taken either from a plain string or from
 * a NoticeBean. Taps on the close icon and on the row go to a PNoticeListener, and the row tap
 * passes the current bean, which is null for plain-text notices. Each new notice cancels the
 * previous auto-close on a main-thread Handler and, when NoticeConfig enables it, schedules a new
 * close after the configured delay.
 */
package com.bralevex.edu.module.base.view.widget.notice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.model.NoticeBean;

public class NoticeView extends LinearLayout {
    TextView mTvTitle;
    TextView mTvDesc;
    ImageView mIvClose;
    ImageView mIvIcon;
    NoticeBean bean;
    Handler handler = new Handler(Looper.getMainLooper());
    PNoticeListener mListener;

    /**
     * This constructor inflates nothing, so the child views and click handlers exist only when the
     * view is built from XML through the two-argument constructor.
     */
    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        // attachToRoot is true, so rootView is this layout itself and the children are found
        // inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_notice_item, this, true);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvDesc = rootView.findViewById(R.id.tv_desc);
        mIvIcon = rootView.findViewById(R.id.iv_icon);
        mIvClose = rootView.findViewById(R.id.iv_close);

        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.close();
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.jump(bean);
                }
            }
        });

        // bean is still null at this point, so this call returns without touching the text.
        initData();
    }


    /**
     * The auto-close, when switched on, is posted on every call after cancelling any earlier
     * timer, so only the newest notice's timer can close it.
     */
    public void setText(String data) {
        mTvTitle.setText(data);
        mTvDesc.setText("");
        // Clearing the bean makes a later row tap call jump with null.
        bean = null;

        handler.removeCallbacksAndMessages(null);
        if (NoticeConfig.IS_AUTO_DISMISS) handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.close();
                }
            }
        }, NoticeConfig.AUTO_DISMISS_TIME);
    }

    public void setBean(NoticeBean b) {
        bean = b;
        initData();
        // Passing null removes every pending runnable on this handler, including the earlier
        // close.
        handler.removeCallbacksAndMessages(null);
        // Example: with the default 5000 ms, notices at 0 s and at 3 s close the banner at 8 s,
        // not at 5 s.
        if (NoticeConfig.IS_AUTO_DISMISS) handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.close();
                }
            }
        }, NoticeConfig.AUTO_DISMISS_TIME);
    }

    void initData() {
        // A null bean leaves the previous text on screen, so setBean(null) only restarts the
        // timer.
        if (bean == null) return;
        mTvTitle.setText(bean.getTitle());
        mTvDesc.setText(bean.getDesc());
    }

    public void setmListener(PNoticeListener mListener) {
        this.mListener = mListener;
    }

    /**
     * close is called both by the close icon and by the auto-close timer.
     */
    public interface PNoticeListener {
        void close();

        /**
         * 跳转方法
         *
         * @param b 如果不为空 跳转到具体消息 否则跳转聊天
         */
        void jump(NoticeBean b);
    }
}
