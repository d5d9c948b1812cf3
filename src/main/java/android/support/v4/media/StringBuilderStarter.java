/*
 * Returns a new StringBuilder holding the text, ready for the caller to append more.
 */
package android.support.v4.media;

/**
 * Outlined string-building helper: starts a StringBuilder with the given text.
 */
public final class StringBuilderStarter {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
