// A small stand-in for AgentWeb's AgentWebView (AgentWeb library), written from this app's calls:
// the WebView the pages are shown in.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebView extends WebView {
    public AgentWebView(Context context) {
        super(context);
    }
}
