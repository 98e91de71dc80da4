package com.fennolio.huanbaowu.utils;

/**
 * String checks.
 */
public class StringUtil {

    /** Emoji lie outside the basic plane, so in a Java string they are surrogate chars. */
    public static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c);
    }
}
