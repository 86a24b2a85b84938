package com.hyphenate.helpdesk.model;

/** Stand-in for the Hyphenate helpdesk (kefu) SDK's QueueIdentityInfo: the agent queue a message is routed to. */
public class QueueIdentityInfo {
    private String queueName;

    public void queueName(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueName() {
        return queueName;
    }
}
