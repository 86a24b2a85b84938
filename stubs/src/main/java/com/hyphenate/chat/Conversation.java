package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Hyphenate helpdesk (kefu) SDK's Conversation: the helpdesk messages of one IM conversation. */
public class Conversation {
    private final EMConversation conversation;

    Conversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public List<Message> getAllMessages() {
        List<Message> messages = new ArrayList<>();
        for (EMMessage message : conversation.messages) {
            if (message instanceof Message) {
                messages.add((Message) message);
            }
        }
        return messages;
    }
}
