package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's EMVoiceMessageBody: a recording and its length in seconds. */
public class EMVoiceMessageBody extends EMFileMessageBody {
    final int length;

    public EMVoiceMessageBody(String localUrl, int length) {
        super(localUrl);
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
