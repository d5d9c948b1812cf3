// A small stand-in for the AgentWeb library, written from this app's calls: a builder that puts a
// WebView (under a thin progress bar in the given colour) into the given parent, hands the given
// clients on, loads the given URL, and goes back through the page history.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebCreator webCreator;

    private AgentWeb(WebView webView) {
        webCreator = new WebCreator(webView);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webCreator.webView.loadUrl(url);
        }
        return this;
    }

    /** Goes one page back; false when there is none. */
    public boolean back() {
        if (!webCreator.webView.canGoBack()) {
            return false;
        }
        webCreator.webView.goBack();
        return true;
    }

    public static final class WebCreator {
        final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private Integer indicatorColor;
        private WebView webView;
        private WebChromeClient chromeClient = new WebChromeClient();
        private WebViewClient viewClient = new WebViewClient();
        private boolean interceptUnknownUrl;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder useDefaultIndicator(int color) {
            indicatorColor = color;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            viewClient = client;
            return this;
        }

        /** Links are never handed to other apps, the only way this app asks for. */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** Links of other schemes than http(s) are dropped instead of loaded. */
        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        /**
         * Here createAgentWeb returns the AgentWeb itself, and ready() only hands it back. In the
         * AgentWeb library, createAgentWeb gives a PreAgentWeb, whose ready().go(url) yields the
         * AgentWeb.
         */
        public AgentWeb createAgentWeb() {
            WebView web = webView != null ? webView : new AgentWebView(activity);
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setDomStorageEnabled(true);
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(web, -1, -1);
            ProgressBar bar = null;
            if (indicatorColor != null) {
                bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                frame.addView(bar, -1, (int) (3 * activity.getResources().getDisplayMetrics().density));
            }
            parent.addView(frame, params);
            viewClient.interceptUnknownUrl = interceptUnknownUrl;
            web.setWebViewClient(viewClient);
            final ProgressBar indicator = bar;
            final WebChromeClient chrome = chromeClient;
            // moves the progress bar, then passes the events on to the app's client
            web.setWebChromeClient(new android.webkit.WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    if (indicator != null) {
                        indicator.setProgress(progress);
                        indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                    }
                    chrome.onProgressChanged(view, progress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    chrome.onReceivedTitle(view, title);
                }
            });
            return new AgentWeb(web);
        }
    }
}
