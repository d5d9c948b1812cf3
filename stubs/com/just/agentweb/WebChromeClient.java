// A small stand-in for AgentWeb's WebChromeClient (AgentWeb library), written from this app's
// calls: the app's page progress and title callbacks; AgentWeb passes them on.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
