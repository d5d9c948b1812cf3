/*
 * Link text helpers: undoing percent-escapes and picking a web address out of free share text.
 */
package kotlinx.coroutines.internal;

import android.net.Uri;
import android.util.Patterns;

import java.util.regex.Matcher;

/** Outlined link helpers for the video parsers. */
public final class LinkHelper {

    /** Turns the percent-escapes of a link back into characters. */
    public static String decodeLink(String link) {
        return Uri.decode(link);
    }

    /** The first web link in pasted share text, or the text itself when it holds none. */
    public static String findWebLink(String text) {
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        // WEB_URL also matches addresses without a scheme; find stops at the first match, so any
        // later links in the text are ignored.
        return matcher.find() ? matcher.group() : text;
    }
}
