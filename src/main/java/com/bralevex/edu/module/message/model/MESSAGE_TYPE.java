/*
 * Maps each message category's server type string to the title string and icon shown for it;
 * SYSTEM and FEEDBACK share one icon.
 */
package com.bralevex.edu.module.message.model;

import com.bralevex.edu.R;

public enum MESSAGE_TYPE {
    SYSTEM("system_info",R.string.notify_system, R.mipmap.msg_system_icon ), //系统消息
    FEEDBACK("feed_back",R.string.notify_feedback, R.mipmap.msg_system_icon ), //意见反馈
    LOGISTICS("trade_info",R.string.notify_logistics, R.mipmap.msg_logistics_icon ), //物流通知
    ;

    String type;
    int title;
    int drawable;
    MESSAGE_TYPE(){}
    /**
     * type takes the same values listed for MessageSystemModel.type; title and drawable are
     * Android resource ids.
     */
    MESSAGE_TYPE(String type, int title, int drawable){
        this.type = type;
        this.title = title;
        this.drawable = drawable;
    }

    public String getType() {
        return type;
    }

    public int getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
