package edu.hfl.com.kefu.view.adapter;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks out of a conversation the messages a chat list shows: all but the command messages.
 */
public class EMMessageFilter {

    public static List<EMMessage> getMessage(List<? extends EMMessage> messages) {
        List<EMMessage> shown = new ArrayList<>();
        for (EMMessage message : messages) {
            if (message.getType() != EMMessage.Type.CMD) {
                shown.add(message);
            }
        }
        return shown;
    }
}
