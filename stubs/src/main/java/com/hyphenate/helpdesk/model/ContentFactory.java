package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

/** Stand-in for the Hyphenate helpdesk (kefu) SDK's ContentFactory: makes the helpdesk contents of a message. */
public class ContentFactory {

    /** A visitor card over the given JSON, or over a new one when null. */
    public static VisitorInfo createVisitorInfo(JSONObject content) {
        return new VisitorInfo(content == null ? new JSONObject() : content);
    }

    public static QueueIdentityInfo createQueueIdentityInfo(String queueName) {
        QueueIdentityInfo info = new QueueIdentityInfo();
        info.queueName(queueName);
        return info;
    }
}
