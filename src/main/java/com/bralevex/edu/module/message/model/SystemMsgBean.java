/*
 * Serializable system notice with a local read flag, sorted newest id first.
 */
package com.bralevex.edu.module.message.model;

import androidx.annotation.NonNull;

import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

/**
 * 通知
 */
public class SystemMsgBean implements Serializable,Comparable<SystemMsgBean> {
    String id;
    String notice_title;//	标题
    String notice_con;//	内容
    String type;
    String created_at;//	时间
    /**
     * Flipped by setRead; MessageList counts the entries where it is false.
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
     * Orders by numeric id, descending. Equal ids compare as 0.
     */
    @Override
    public int compareTo(@NonNull SystemMsgBean o) {
        // The argument's id is passed first: with this id 12 and o id 5 the result is
        // Integer.compare(5, 12) = -1, so 12 sorts before 5.
        return Integer.compare(StringUtil.parseInt(o.getId()), StringUtil.parseInt(getId()));
    }
}
