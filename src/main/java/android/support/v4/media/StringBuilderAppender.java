/*
 * Appends both parts in order to the caller's builder, which keeps them, then returns that
 * builder's whole text.
 */
package android.support.v4.media;

/**
 * Outlined string-building helper: appends two parts to a builder and returns the text.
 */
public final class StringBuilderAppender {
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
