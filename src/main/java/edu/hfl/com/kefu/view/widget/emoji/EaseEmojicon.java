package edu.hfl.com.kefu.view.widget.emoji;

/**
 * One emoji: the code written into message text (e.g. "[):]") and the glyph shown for it.
 */
public class EaseEmojicon {

    private final String emojiText;
    private final String emoji;

    public EaseEmojicon(String emojiText, String emoji) {
        this.emojiText = emojiText;
        this.emoji = emoji;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getEmoji() {
        return emoji;
    }
}
