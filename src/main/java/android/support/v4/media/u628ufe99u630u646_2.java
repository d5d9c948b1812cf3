package android.support.v4.media;

/**
 * Outlined string-building helper: starts a StringBuilder with the given text.
 */
public final class u628ufe99u630u646_2 {
    public static StringBuilder ﺵﺱﻭع(String text) {
        return new StringBuilder(text);
    }
}
