/*
 * Runs one parse at a time on the main thread: start ends any running parse, creates a fresh
 * WebView, arms two timers, then loads the page. The WebView client checks every resource request,
 * and finish is the single exit that destroys the view, clears the pending timers and reports
 * once. Calls that concern a WebView that is no longer current are ignored.
 */
package parse;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

/**
 * Finds the video behind a parse page: loads request in a hidden WebView and reports the first
 * resource it fetches that is a video stream or file. Fails when the address is not a web address,
 * the page does not load within loadTimeout, or no video turns up within parseTimeout (ms).
 */
public final class ParseManager {
    public static ParseManager instance;
    public static String userAgent;
    /**
     * Both in milliseconds; the two timers start together, so the smaller one fires first.
     */
    public long parseTimeout, loadTimeout;
    public OnParseListener listener;
    /** Kept for the caller; the video is recognised by its address. */
    public Object processor;
    /**
     * The page address; anything other than an http or https address fails at once.
     */
    public String request;

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebView webView;
    private boolean loaded;

    public ParseManager(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        // Ends a parse still in progress without reporting it; the null view passes the staleness
        // check.
        finish(null, false);
        if (!URLUtil.isNetworkUrl(request)) {
            // Reported synchronously, before start returns.
            listener.onFailure();
            return;
        }
        loaded = false;
        WebView view = webView = new WebView(activity);
        // Script and DOM storage are enabled so scripted pages run as in a browser.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        if (userAgent != null) view.getSettings().setUserAgentString(userAgent);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView v, WebResourceRequest r) {
                // Called on a WebView background thread, hence the post to main before finish
                // touches any state.
                String url = r.getUrl().toString();
                if (isVideo(url)) main.post(() -> finish(v, true, url));
                // null lets the WebView fetch the resource normally; nothing is blocked or
                // replaced.
                return null;
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                // Read only by the load timer; once it is true, only a video or the parse timer
                // ends the parse.
                loaded = true;
            }
        });
        // Example: with loadTimeout 10000 and parseTimeout 30000, a page not finished by 10 s
        // fails; otherwise the parse fails at 30 s unless a video shows up first.
        main.postDelayed(() -> {
            if (!loaded) finish(view, true);
        }, loadTimeout);
        main.postDelayed(() -> finish(view, true), parseTimeout);
        view.loadUrl(request);
    }

    private static boolean isVideo(String url) {
        // Lower-cases and drops the query and fragment, so clip.MP4?t=1 is checked as clip.mp4.
        String path = url.toLowerCase(Locale.ROOT).split("[?#]")[0];
        return path.endsWith(".m3u8") || path.endsWith(".mp4") || path.endsWith(".flv") || path.endsWith(".webm");
    }

    private void finish(WebView view, boolean report) {
        finish(view, report, null);
    }

    /** Ends the parse of view if it is still running; reports the video, or the failure when url is null. */
    private void finish(WebView view, boolean report, String url) {
        // Nothing to do once the parse has ended, or when the call comes from an older WebView
        // than the current one.
        if (webView == null || (view != null && view != webView)) return;
        webView.stopLoading();
        webView.destroy();
        webView = null;
        // Clears both timers and any queued video hits of this handler, so later matches from the
        // same page do not report again.
        main.removeCallbacksAndMessages(null);
        if (!report) return;
        // State is cleared before the listener runs, so the listener may call start again.
        if (url != null) listener.onSuccess(new ParseResult(url));
        else listener.onFailure();
    }

    public interface OnParseListener {
        void onSuccess(ParseResult result);

        void onFailure();
    }
}
