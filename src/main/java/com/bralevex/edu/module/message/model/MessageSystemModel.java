/*
 * Holds one notification message with a local read flag, and orders messages by numeric id with
 * the largest first, so sorting a list puts the highest id at the front.
 */
package com.bralevex.edu.module.message.model;

import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class MessageSystemModel implements Serializable, Comparable<MessageSystemModel> {
    String id;
    String notice_title;
    String notice_con;
    /**
     * system_info: 系统消息
     * trade_info:  物流通知
     * feed_back:   意见反馈
     */
    String type;
    String created_at;
    /**
     * Changed only through setRead; every other field has a getter only.
     */
    boolean isRead;

    public String getId() {
        return id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getNotice_con() {
        return notice_con;
    }

    public String getType() {
        return type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Ids are parsed as integers and compared in reverse: with ids "7" and "3", the "7" message
     * returns -1 against the "3" one, so an ascending sort places 7 before 3.
     */
    @Override
    public int compareTo(MessageSystemModel o) {
        // Equal ids compare as 0, keeping the ordering between duplicates symmetric.
        if(StringUtil.parseInt(o.getId()) < StringUtil.parseInt(getId())){
            return -1;
        }else if(StringUtil.parseInt(getId()) < StringUtil.parseInt(o.getId())){
            return 1;
        }else{
            return 0;
        }
    }
}
