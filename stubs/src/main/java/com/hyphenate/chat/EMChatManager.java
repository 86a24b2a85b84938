package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate IM SDK's EMChatManager. With no server here the conversations live in memory, and
 * every message sent is stored and handed at once to the registered listeners, as the service would deliver it.
 */
public class EMChatManager {

    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** The conversation with that user or group, created empty on first use. */
    public synchronized EMConversation getConversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversations.put(id, conversation = new EMConversation());
        }
        return conversation;
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id);
    }

    public void sendMessage(EMMessage message) {
        message.status = EMMessage.Status.SUCCESS;
        saveMessage(message);
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            if (message.type == EMMessage.Type.CMD) {
                listener.onCmdMessageReceived(messages);
            } else {
                listener.onMessageReceived(messages);
            }
        }
    }

    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId()).save(message);
    }

    synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            for (EMMessage message : conversation.messages) {
                if (message.msgId.equals(msgId)) {
                    return message;
                }
            }
        }
        return null;
    }
}
