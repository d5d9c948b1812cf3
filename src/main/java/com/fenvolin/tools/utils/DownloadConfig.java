/*
 * Both methods percent-encode a value as UTF-8 with URLEncoder, so a space becomes + and & becomes
 * %26.
 */
package com.fenvolin.tools.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Percent-encodes (UTF-8) a query value before it is appended to a download request URL. */
public final class DownloadConfig {
    public static String buildUrl(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached.
            return value;
        }
    }

    public static String extractUrl(String value) {
        return buildUrl(value);
    }
}
