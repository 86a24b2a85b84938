/*
 * Presents one chat group row by combining an EMGroup, a type flag and the last message and unread
 * count taken from an EMConversation. The getters turn these into display values and fall back to
 * fixed Chinese placeholder text when the group or the last message is missing.
 */
package com.bralevex.edu.module.chart.model;

import com.bralevex.edu.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public class GroupModel {
    EMGroup group;
    int avatar;
    String name;
    String nickname;
    boolean isNotPush;

    String type; //1为班级

    EMMessage mLastMessage;
    int unReadCount;

    public EMGroup getGroup() {
        return group;
    }

    public void setGroup(EMGroup group) {
        this.group = group;
    }

    public int getAvatar() {
        // The icon depends only on type: the class icon when type is "1", and the other icon for
        // any other value, including null. The stored avatar field is not read.
        if (isClassType()) {
            return R.mipmap.group_class_icon;
        } else {
            return R.mipmap.group_fav_icon;
        }
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        // Without a group the placeholder "unknown" (未知) is returned. Otherwise the name comes
        // from the group's toString, not from the name field.
        if (group == null) {
            return "未知";
        }
        return group.toString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isNotPush() {
        return isNotPush;
    }

    public void setNotPush(boolean notPush) {
        isNotPush = notPush;
    }

    public boolean isClassType(){
        if("1".equals(type)){
            return true;
        }else{
            return false;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public EMMessage getmLastMessage() {
        return mLastMessage;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setConversation(EMConversation conversation) {
        // A null conversation leaves the previous last message and unread count in place.
        if(conversation == null){
            return;
        }
        mLastMessage = conversation.getLastMessage();
        unReadCount = conversation.getUnreadMsgCount();
    }

    public String getDate() {
        // With no last message, the text "just now" (刚刚) is shown. Otherwise the message time is
        // formatted with Hyphenate's DateUtils.
        if (mLastMessage == null) {
            return "刚刚";
        } else {
            return DateUtils.getTimestampString (new Date(mLastMessage.getMsgTime()));
        }
    }

    public String getDesc() {
        if (mLastMessage == null) {
            return "等你很久了，感谢您的加入";
        } else {
            EMMessage.Type type = mLastMessage.getType();
            String type_des = "";
            // Text messages show their body text, and images and voice show bracketed labels.
            // Every other message type, such as video or location, falls to the file label.
            switch (type) {
                case TXT:
                    EMTextMessageBody textMessageBody = (EMTextMessageBody) mLastMessage.getBody();
                    type_des = textMessageBody.getMessage();
                    break;
                case IMAGE:
                    type_des = "[图片]";
                    break;
                case VOICE:
                    type_des = "[语音]";
                    break;
                default:
                    type_des = "[文件]";
            }
            return type_des;
        }
    }
}
