package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's EMVideoMessageBody: a video, its thumbnail and its length in seconds. */
public class EMVideoMessageBody extends EMFileMessageBody {
    final String thumb;
    final int duration;

    public EMVideoMessageBody(String localUrl, String thumb, int duration) {
        super(localUrl);
        this.thumb = thumb;
        this.duration = duration;
    }

    public String getLocalThumb() {
        return thumb;
    }

    public int getDuration() {
        return duration;
    }
}
