/*
 * Builds the fixed emoji table once, at class load, from one string of codes each followed by its
 * glyph; getData hands out that same array.
 */
package edu.hfl.com.kefu.view.widget.emoji;

/**
 * The default emoji set: the chat service's emoji codes, each with its glyph.
 */
public class EaseDefaultEmojiconDatas {

    private static final String[] PAIRS = ("[):] 😊 [:D] 😃 [;)] 😉 [:-o] 😮 [:p] 😋 [(H)] 😎 [:@] 😡 [:s] 😖 [:$] 😳 "
            + "[:(] 😞 [:'(] 😭 [:|] 😐 [(a)] 😇 [8o|] 😬 [8-|] 😆 [+o(] 😱 [<o)] 🎅 [|-)] 😴 [*-)] 😕 [:-#] 😷 "
            + "[:-*] 😯 [^o)] 😏 [8-)] 😑 [(|)] 💖 [(u)] 💔 [(S)] 🌙 [(*)] 🌟 [(#)] 🌞 [(R)] 🌈 [({)] 😚 [(})] 😍 "
            + "[(k)] 💋 [(F)] 🌹 [(W)] 🍂 [(D)] 👍").split(" ");

    /**
     * Each entry takes two strings, because no code holds a space, so split keeps every code
     * whole.
     */
    private static final EaseEmojicon[] DATA = new EaseEmojicon[PAIRS.length / 2];

    static {
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = new EaseEmojicon(PAIRS[2 * i], PAIRS[2 * i + 1]);
        }
    }

    public static EaseEmojicon[] getData() {
        return DATA;
    }
}
