package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's EMImageMessageBody: a picture. */
public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(String localUrl) {
        super(localUrl);
    }
}
