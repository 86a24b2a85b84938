package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.ValueCallBack;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate helpdesk (kefu) SDK's ChatManager. Messages are kept in the IM client's conversations;
 * the first message to a customer-service account opens a session with it. Every message sent is handed to the
 * listeners at once. The in-memory service has no queue, so no visitor ever waits ahead.
 */
public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    public interface VisitorWaitListener {
        void waitCount(int num);
    }

    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    /** Open sessions by visitor (the IM user) and service account. */
    private final ConcurrentHashMap<String, String> sessions = new ConcurrentHashMap<>();

    private static String session(String to) {
        return EMClient.getInstance().getCurrentUser() + "/" + to;
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void addVisitorWaitListener(VisitorWaitListener listener) {
    }

    public void removeVisitorWaitListener(VisitorWaitListener listener) {
    }

    public void sendMessage(Message message) {
        sessions.putIfAbsent(session(message.getTo()), UUID.randomUUID().toString());
        EMClient.getInstance().chatManager().sendMessage(message);
        List<Message> messages = Collections.singletonList(message);
        for (MessageListener listener : listeners) {
            if (message.type == EMMessage.Type.CMD) {
                listener.onCmdMessage(messages);
            } else {
                listener.onMessage(messages);
            }
            listener.onMessageSent();
        }
    }

    public void saveMessage(Message message) {
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /** Stores the attributes of the given copy on the kept message with the same id. */
    public void updateMessageBody(Message message) {
        EMMessage kept = EMClient.getInstance().chatManager().getMessage(message.msgId);
        if (kept != null) {
            kept.attributes.putAll(message.attributes);
        }
    }

    public Message getMessage(String msgId) {
        EMMessage message = EMClient.getInstance().chatManager().getMessage(msgId);
        return message instanceof Message ? (Message) message : null;
    }

    public int getUnreadMsgsCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /** Answers the open session's id, or "" when none is open. */
    public void getCurrentSessionId(String toChatUsername, ValueCallBack<String> callBack) {
        String session = sessions.get(session(toChatUsername));
        callBack.onSuccess(session == null ? "" : session);
    }

    public Conversation getConversation(String username) {
        return new Conversation(EMClient.getInstance().chatManager().getConversation(username));
    }
}
