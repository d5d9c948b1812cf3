/*
 * Works like HttpRequestFactory: each call shows the loading dialog through SharedHelpers, then
 * returns a new HttpRequest2.
 */
package androidx.appcompat.graphics.drawable;

import android.content.Context;

import http.HttpRequest2;

/** The request factory under the name WallpaperTwoActivity uses. */
public final class RequestFactory {
    public static HttpRequest2 create(Context context) {
        return SharedHelpers.newLoadingRequest(context);
    }
}
