/*
 * A WebView that loads pages with JavaScript and DOM storage enabled, then repeatedly asks the
 * page's HTML to be handed to a search activity. When the main URL finishes loading, refreshHtml
 * starts a 50 ms timer stream. Its tick is delivered on the main thread to an EventDispatcher
 * built with 25 and this view. Page script hands HTML back through JsBridge.getSource, which
 * passes it to GameSearchActivity.dispatchQuerySubmitted and starts another timer pass whenever
 * that returns false. Every pass adds its observer to disposables.
 */
package com.fenvolin.tools.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolin.tools.activity.GameSearchActivity;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.dispatch.EventDispatcher;
import disposables.DisposableSet;
import functions.Callbacks;
import mainthread.MainSchedulers;
import observers.CallbackObserver;
import operators.ObserveOnStream;
import operators.SubscribeOnStream;
import operators.TimerStream;
import reactive.EventStream;
import reactive.ThreadScheduler;
import schedulers.WorkerSchedulers;

public class KWebView extends WebView {

    public static final int INITIAL_STATE = 0;
    /**
     * getSource casts this to ScreenCallbackDispatcher and its target to GameSearchActivity, so it
     * must be set to such an object before the page reports HTML.
     */
    public HtmlCallback callback;
    /**
     * Collects one observer per getHtml call, so repeated polling passes all stay registered here.
     */
    public final DisposableSet disposables = new DisposableSet();

    public KWebView(Context context) {
        super(context);
        init();
    }

    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setHtmlCallback(HtmlCallback htmlCallback) {
        callback = htmlCallback;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void init() {
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 允许加载混合内容
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 通过该类向js暴露接口
        addJavascriptInterface(new JsBridge(), getString("12362a2a030d3035"));

        // Uses the same running-XOR decoding as the outer getString, but with its own constants,
        // for the URL prefixes checked below.
        setWebViewClient(new WebViewClient() {
            // 将十六进制串解码为字符串
            private String decode(String hex) {
                try {
                    final byte[] bytes = getBytes(hex);
                    byte k = (byte) (bytes[0] ^ 0x38);
                    bytes[0] = k;
                    for (int i = 1; i < bytes.length; i++) {
                        k = (byte) (k ^ bytes[i] ^ 10);
                        bytes[i] = k;
                    }
                    return new String(bytes, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // WebView加载网页资源
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                // Polling only starts when the finished URL equals the view's current URL, so a
                // finish reported for any other URL starts nothing.
                if (TextUtils.equals(url, view.getUrl())) {
                    KWebView.refreshHtml(KWebView.this);
                }
                // WebView加载页面资源
                super.onPageFinished(view, url);
            }

            @Override //网页加载错误时回调
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // WebView报错的时候
                super.onReceivedError(view, request, error);
            }

            // Always returns true, so the WebView never navigates on its own. URLs with either
            // decoded prefix are loaded into this view explicitly, and all others are dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web页面的点击监听
                if (url.startsWith(decode("50160a0e401f0a")) || url.startsWith(decode("50160a0e09431f0a"))) {
                    view.loadUrl(url);
                    return true;//继续执行当前的网页
                }
                return true;
            }
        });
    }

    /**
     * Synchronized because it runs both from the page-finished callback and from getSource, which
     * WebView calls on a different thread.
     */
    private synchronized void getHtml() {
        DisposableSet disposableSet = disposables;
        // 设置检索html的定时器
        TimeUnit unit = TimeUnit.MILLISECONDS;
        ThreadScheduler timerScheduler = WorkerSchedulers.TIMER;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(timerScheduler, "scheduler is null");
        // A single 50 ms delay; Math.max(50L, 0L) is always 50.
        EventStream<Long> ticker = new TimerStream(Math.max(50L, 0L), unit, timerScheduler);
        // 切换线程
        ThreadScheduler mainScheduler = MainSchedulers.MAIN;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Moves delivery of the tick to the main thread, where WebView calls are allowed.
        ObserveOnStream observed = ticker.observeOn(mainScheduler);
        ThreadScheduler subscribeScheduler = WorkerSchedulers.BACKGROUND;
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        // The subscription itself, and so the timer start, happens on the background scheduler.
        EventStream stream = new SubscribeOnStream<>(observed, subscribeScheduler);
        EventDispatcher dispatcher = new EventDispatcher(25, this);
        Callbacks.DefaultErrorHandler onError = Callbacks.DEFAULT_ERROR_HANDLER;
        Callbacks.NoOpAction onComplete = Callbacks.NO_OP_ACTION;
        CallbackObserver observer = new CallbackObserver<>(dispatcher, onError, onComplete);
        // Errors go to the shared default handler and completion does nothing, so each call
        // schedules exactly one tick.
        stream.subscribe(observer);
        disposableSet.add(observer);
    }

    public static void refreshHtml(KWebView view) {
        view.getHtml();
    }

    /**
     * An empty interface; the only use of callback is the cast in getSource.
     */
    public interface HtmlCallback {
    }

    // 通过该类向js暴露接口
    public final class JsBridge {

        /**
         * Receives HTML from page script. If the activity does not accept it, another timer pass
         * is scheduled, so polling continues until dispatchQuerySubmitted returns true.
         */
        @JavascriptInterface
        public void getSource(String html) {
            if (!GameSearchActivity.dispatchQuerySubmitted((GameSearchActivity) ((androidx.activity.result.ScreenCallbackDispatcher) callback).target, html)) {
                KWebView.refreshHtml(KWebView.this);
                return;
            }
            HtmlCallback htmlCallback = callback;
        }
    }

    private static final String APES = "0123456789abcdef";

    /**
     * Turns pairs of lowercase hex digits into bytes, high digit first, and ignores a trailing odd
     * character.
     */
    private static byte[] getBytes(String hex) {
        char[] chars = hex.toCharArray();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (APES.indexOf(chars[2 * i]) << 4 | APES.indexOf(chars[2 * i + 1]));
        }
        return bytes;
    }

    // 将十六进制串解码为字符串
    public static String getString(String hex) {
        // Used in init to produce the bridge name. On any exception, including empty input, it
        // prints the error and returns an empty string.
        try {
            final byte[] bytes = getBytes(hex);
            byte k = (byte) (bytes[0] ^ 0x78);
            bytes[0] = k;
            for (int i = 1; i < bytes.length; i++) {
                k = (byte) (k ^ bytes[i] ^ 61);
                bytes[i] = k;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 将十六进制串解码为字符串
    public static String decodeString(String hex) {
        try {
            final char[] chars = hex.toCharArray();
            final byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
            }
            byte k = (byte) (bytes[0] ^ 0x78);
            bytes[0] = k;
            for (int i = 1; i < bytes.length; i++) {
                k = (byte) (k ^ bytes[i] ^ 61);
                bytes[i] = k;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
