/*
 * Percent-encodes text; spaces become %20 rather than +.
 */
package kotlinx.coroutines.internal;

import android.net.Uri;

/** Percent-encodes text for use as a query value. */
public final class TextEncoder {
    public static String encode(String text) {
        return Uri.encode(text);
    }
}
