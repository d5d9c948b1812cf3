// A small stand-in for AgentWeb's DefaultWebClient (AgentWeb library), written from this app's
// calls: only the ways to open other apps' pages, of which the app names DISALLOW.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DISALLOW
    }
}
