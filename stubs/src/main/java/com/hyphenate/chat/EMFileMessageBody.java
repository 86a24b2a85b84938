package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's EMFileMessageBody: a body holding a local file (path or content URI). */
public abstract class EMFileMessageBody extends EMMessageBody {
    EMFileMessageBody(String localUrl) {
        super(localUrl);
    }

    public String getLocalUrl() {
        return content;
    }
}
