/*
 * replaceText matches target literally, not as a regular expression; for example, "a.b" with "."
 * replaced by "-" gives "a-b".
 */
package com.fenvolin.tools.utils;

public final class StringUtil {
    /** Replaces every occurrence of target in text with replacement. */
    public static String replaceText(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
