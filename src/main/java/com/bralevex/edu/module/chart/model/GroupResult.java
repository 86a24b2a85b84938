/*
 * Holds one group entry as persisted through GroupLocal: the Hyphenate group id, title,
 * background, nickname and a push status string.
 */
package com.bralevex.edu.module.chart.model;

import com.bralevex.edu.core.LocalData;

public class GroupResult extends LocalData {

    String hx_group_id;
    String title;
    String roombg;
    String push_status;//0----推送开；1----推送关
    String nickname;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHx_group_id() {
        return hx_group_id;
    }

    public void setHx_group_id(String hx_group_id) {
        this.hx_group_id = hx_group_id;
    }

    public String getRoombg() {
        return roombg;
    }

    public void setRoombg(String roombg) {
        this.roombg = roombg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Only the exact string "1" counts as push off. A null, "0" or any other value reads as push
     * on.
     */
    public boolean isNotPush() {
        return "1".equals(push_status);
    }

    /**
     * The flag is stored as "1" or "0", so after setPush_status(true), isNotPush() returns true.
     */
    public void setPush_status(boolean isnotpush) {
        this.push_status = isnotpush?"1":"0";
    }
}
