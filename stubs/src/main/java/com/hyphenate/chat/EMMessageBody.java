package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's EMMessageBody: the content of a message (text, command or a local file). */
public abstract class EMMessageBody {
    final String content;

    EMMessageBody(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
