/*
 * One shared instance converts text with a transliterator that is created on first use and kept
 * for later calls.
 */
package com.fenvolin.tools.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Turns Chinese text into pinyin (plain Latin letters, no tones, no spaces) for A-Z indexes.
 * Before Android 10, which has no transliterator, the text is returned as it is.
 */
public final class CharacterParser {
    public static final CharacterParser INSTANCE = new CharacterParser();
    private Transliterator transliterator;

    public String getPinyin(String text) {
        if (Build.VERSION.SDK_INT < 29) {
            return text;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        // The ICU rules yield toneless syllables separated by spaces; for example, 中国 becomes
        // "zhong guo", and removing the spaces gives "zhongguo".
        return transliterator.transliterate(text).replace(" ", "");
    }

    /** The same conversion under the name the channel list calls. */
    public String decryptString(String text) {
        return getPinyin(text);
    }
}
