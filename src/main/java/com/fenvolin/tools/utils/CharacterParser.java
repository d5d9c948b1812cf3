package com.fenvolin.tools.utils;

import android.icu.text.Transliterator;

/** Turns Chinese text into pinyin (plain Latin letters, no tones, no spaces) for A-Z indexes. */
public final class CharacterParser {
    public static final CharacterParser INSTANCE = new CharacterParser();
    private Transliterator transliterator;

    public String getPinyin(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }

    /** The same conversion under the name the channel list calls. */
    public String decryptString(String text) {
        return getPinyin(text);
    }
}
