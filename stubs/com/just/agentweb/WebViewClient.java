// A small stand-in for AgentWeb's WebViewClient (AgentWeb library), written from this app's calls:
// keeps links in the WebView, and drops links of other schemes when AgentWeb is told to intercept
// them (they are never handed to other apps).
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        return interceptUnknownUrl && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }
}
