/*
 * Delegates to SharedHelpers.newLoadingRequest, so every call shows the loading dialog and then
 * returns a new HttpRequest2.
 */
package androidx.appcompat.graphics.drawable;

import android.content.Context;

import http.HttpRequest2;

/** The request factory under the name BuyerWelfareActivity uses. */
public final class HttpRequestFactory {
    public static HttpRequest2 create(Context context) {
        return SharedHelpers.newLoadingRequest(context);
    }
}
