package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's EMTextMessageBody: a text message's content. */
public class EMTextMessageBody extends EMMessageBody {
    public EMTextMessageBody(String message) {
        super(message);
    }

    public String getMessage() {
        return content;
    }
}
