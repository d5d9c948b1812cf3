/*
 * Keeps link navigation inside the WebView by loading every requested URL itself.
 */
package com.fenvolin.tools.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AvatarMakeActivity$4 extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        webView.loadUrl(s);
        // Returning true marks the load as handled here, so the system does not hand the link to
        // another app.
        return true;
    }
}
