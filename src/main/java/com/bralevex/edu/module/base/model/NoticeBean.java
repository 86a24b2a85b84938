package com.bralevex.edu.module.base.model;

import org.json.JSONObject;

/**
 * A notice for the in-app popup (a closed refund, a push message): title, text, the message type
 * a tap opens, and the push task and message ids.
 */
public class NoticeBean {
    String title;
    String desc;
    String type;
    String taskid;
    String messageid;

    public NoticeBean(JSONObject json) {
        title = json.optString("title");
        desc = json.optString("desc");
        type = json.optString("type");
        taskid = json.optString("taskid");
        messageid = json.optString("messageid");
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getMessageid() {
        return messageid;
    }
}
