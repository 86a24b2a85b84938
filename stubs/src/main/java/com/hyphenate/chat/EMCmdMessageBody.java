package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's EMCmdMessageBody: a command message's action, never shown. */
public class EMCmdMessageBody extends EMMessageBody {
    public EMCmdMessageBody(String action) {
        super(action);
    }
}
