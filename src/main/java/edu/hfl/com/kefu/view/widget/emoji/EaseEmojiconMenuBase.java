/*
 * Holds the single listener that subclasses report picks to; EaseEmojiconMenu checks it for null
 * before calling it.
 */
package edu.hfl.com.kefu.view.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the emoji menus: tells its listener which emoji was picked.
 */
public class EaseEmojiconMenuBase extends LinearLayout {

    /**
     * This stays null until setEmojiconMenuListener is called.
     */
    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);

        void onDeleteImageClicked();
    }
}
