package com.hyphenate.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for the Hyphenate helpdesk (kefu) SDK's Message: an IM message to or from customer service, whose
 * helpdesk contents (visitor details, queue) go into its "weichat" attribute. It can travel in an Intent.
 */
public class Message extends EMMessage implements Parcelable {

    Message(Type type, Direct direct) {
        super(type, direct);
    }

    public static Message createTxtSendMessage(String content, String to) {
        return create(new Message(Type.TXT, Direct.SEND), to, new EMTextMessageBody(content));
    }

    /**
     * sendOriginal is ignored in this stub, as in EMMessage's version, while the SDK sends a
     * compressed picture unless sendOriginal is true.
     */
    public static Message createImageSendMessage(String imagePath, boolean sendOriginal, String to) {
        return create(new Message(Type.IMAGE, Direct.SEND), to, new EMImageMessageBody(imagePath));
    }

    public static Message createImageSendMessage(Uri imageUri, boolean sendOriginal, String to) {
        return createImageSendMessage(imageUri.toString(), sendOriginal, to);
    }

    public static Message createVoiceSendMessage(String filePath, int length, String to) {
        return create(new Message(Type.VOICE, Direct.SEND), to, new EMVoiceMessageBody(filePath, length));
    }

    public static Message createVideoSendMessage(String videoPath, String thumbPath, int length, String to) {
        return create(new Message(Type.VIDEO, Direct.SEND), to, new EMVideoMessageBody(videoPath, thumbPath, length));
    }

    public static Message createVideoSendMessage(Uri videoUri, String thumbPath, int length, String to) {
        return createVideoSendMessage(videoUri.toString(), thumbPath, length, to);
    }

    public static Message createSendMessage(Type type) {
        return new Message(type, Direct.SEND);
    }

    public static Message createReceiveMessage(Type type) {
        return new Message(type, Direct.RECEIVE);
    }

    public EMMessageBody body() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMessageTime(long time) {
        msgTime = time;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void addContent(VisitorInfo info) {
        putWeichat("visitor", info.getContent());
    }

    public void addContent(QueueIdentityInfo info) {
        putWeichat("queueName", info.getQueueName());
    }

    private void putWeichat(String key, Object value) {
        Object weichat = attributes.get("weichat");
        JSONObject json = weichat instanceof JSONObject ? (JSONObject) weichat : new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        attributes.put("weichat", json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{type.name(), direct.name(), chatType.name(), status.name(), msgId, from, to,
                attributes.toString(), body == null ? null : body.content,
                body instanceof EMVideoMessageBody ? ((EMVideoMessageBody) body).thumb : null});
        dest.writeLong(msgTime);
        dest.writeInt(unread ? 1 : 0);
        dest.writeInt(body instanceof EMVoiceMessageBody ? ((EMVoiceMessageBody) body).length
                : body instanceof EMVideoMessageBody ? ((EMVideoMessageBody) body).duration : 0);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            String[] s = in.createStringArray();
            Message m = new Message(Type.valueOf(s[0]), Direct.valueOf(s[1]));
            m.chatType = ChatType.valueOf(s[2]);
            m.status = Status.valueOf(s[3]);
            m.msgId = s[4];
            m.from = s[5];
            m.to = s[6];
            m.msgTime = in.readLong();
            m.unread = in.readInt() == 1;
            int length = in.readInt();
            try {
                JSONObject ext = new JSONObject(s[7]);
                for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    m.attributes.put(key, ext.get(key));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (s[8] != null) {
                m.body = m.type == Type.TXT ? new EMTextMessageBody(s[8]) : m.type == Type.CMD ? new EMCmdMessageBody(s[8])
                        : m.type == Type.IMAGE ? new EMImageMessageBody(s[8]) : m.type == Type.VOICE
                        ? new EMVoiceMessageBody(s[8], length) : new EMVideoMessageBody(s[8], s[9], length);
            }
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
