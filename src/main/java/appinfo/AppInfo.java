/*
 * Offers request signing, which returns Crypt.Companion.crypt's result for the given text
 * unchanged, and a nested options class that adds nothing to its parent.
 */
package appinfo;

import crypt.Crypt;

/** Helpers of the app screens: an image cross-fade and the request signature. */
public final class AppInfo {
    public static final class AppInfoOptions extends options.AppInfo.AppInfoOptions {
    }

    public static final class Factory {
        public static String buildSignature(String text) {
            return Crypt.Companion.crypt(text);
        }
    }
}
