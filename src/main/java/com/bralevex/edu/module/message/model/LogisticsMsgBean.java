package com.bralevex.edu.module.message.model;

/**
 * One logistics notice (an order shipped, an after-sale moved on) of the message centre.
 */
public class LogisticsMsgBean {
    String type;
    String title;
    String content;
    String created_at;
    int is_read;
    String pic;
    int num;

    public String getCreated_at() {
        return created_at;
    }
}
