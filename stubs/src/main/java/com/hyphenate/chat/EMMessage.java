package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Hyphenate IM SDK's EMMessage: one chat message kept in memory, with its body and its
 * extension attributes (ext() prints as JSON).
 */
public class EMMessage {

    public enum Type { TXT, IMAGE, VIDEO, VOICE, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, SUCCESS }

    Type type;
    Direct direct;
    ChatType chatType = ChatType.Chat;
    Status status = Status.CREATE;
    String msgId = UUID.randomUUID().toString();
    String from;
    String to;
    long msgTime = System.currentTimeMillis();
    boolean unread;
    EMMessageBody body;
    final Map<String, Object> attributes = new LinkedHashMap<String, Object>() {
        @Override
        public String toString() {
            return new JSONObject(this).toString();
        }
    };

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        unread = direct == Direct.RECEIVE;
        if (direct == Direct.SEND) {
            from = EMClient.getInstance().getCurrentUser();
        } else {
            to = EMClient.getInstance().getCurrentUser();
        }
    }

    static <M extends EMMessage> M create(M message, String to, EMMessageBody body) {
        message.to = to;
        message.body = body;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return create(new EMMessage(Type.TXT, Direct.SEND), to, new EMTextMessageBody(content));
    }

    /**
     * sendOriginal is ignored in this stub, and the body keeps the image path exactly as given,
     * while the SDK compresses the picture before sending unless sendOriginal is true.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginal, String to) {
        return create(new EMMessage(Type.IMAGE, Direct.SEND), to, new EMImageMessageBody(imagePath));
    }

    public static EMMessage createVoiceSendMessage(String filePath, int length, String to) {
        return create(new EMMessage(Type.VOICE, Direct.SEND), to, new EMVoiceMessageBody(filePath, length));
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int length, String to) {
        return create(new EMMessage(Type.VIDEO, Direct.SEND), to, new EMVideoMessageBody(videoPath, thumbPath, length));
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** Groups and sent messages are filed under the recipient, received single chats under the sender. */
    public String conversationId() {
        return direct == Direct.SEND || chatType != ChatType.Chat ? to : from;
    }

    public Map<String, Object> ext() {
        return attributes;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }

    public JSONObject getJSONObjectAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        try {
            return value instanceof JSONObject ? (JSONObject) value : new JSONObject(String.valueOf(value));
        } catch (JSONException e) {
            throw new HyphenateException("attribute " + name + " is not a JSON object");
        }
    }
}
