/*
 * Each resource the page requests is checked once, on a background thread, by opening a connection
 * and reading its content type. If the type is a video, control goes back to the UI thread to
 * build the dialog. The dialog's buttons get no listeners here; MultiCaseDialogShowListener
 * receives the dialog and the URL when the dialog is shown.
 */
package com.fenvolin.tools.activity;

import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.WebViewClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Watches what the page loads: a video (by its content type, read off the UI thread) is offered
 * once in a dialog to play, copy or download; the page title becomes the screen's title.
 */
public final class VideoParseBrowserActivity$1 extends WebViewClient {
    public final VideoParseBrowserActivity this$0;
    /**
     * Holds the URLs already checked. add returns false on a repeat, so a resource loaded many
     * times gives at most one check and one dialog. The set is never cleared and is used only in
     * onLoadResource.
     */
    private final Set<String> seen = new HashSet<>();

    public VideoParseBrowserActivity$1(VideoParseBrowserActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this$0.binding.toolbar.setTitle(view.getTitle());
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (!seen.add(url)) {
            return;
        }
        // Each new URL gets a new pool, so the checks run in parallel and in no fixed order, and
        // the network call stays off the UI thread.
        Executors.newCachedThreadPool().execute(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                // getContentType makes the request and reads the header. Any failure here lands in
                // the catch, and since the URL is already in seen, it is not checked again.
                String type = connection.getContentType();
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
                if (MimeTypes.isVideo(type)) {
                    // The dialog must be built on the UI thread, so the work moves back there.
                    this$0.runOnUiThread(() -> showVideoDialog(url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void showVideoDialog(String url) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(this$0.context)
                .setTitle(stringDecrypt(""))
                .setMessage(url)
                .setPositiveButton(stringDecrypt(""), null)
                .setNegativeButton(stringDecrypt(""), null)
                .setNeutralButton(stringDecrypt(""), null)
                .create();
        media.LoadMoreListener video = () -> url;
        // Case 1 of MultiCaseDialogShowListener receives this client, the dialog and a lambda that
        // yields the URL, and it runs when the dialog is shown.
        dialog.setOnShowListener(new MultiCaseDialogShowListener(this, dialog, video, 1));
        dialog.show();
    }

    /**
     * Turns each pair of characters into one byte, with the first character giving the high four
     * bits, so an odd trailing character is ignored. It then undoes a chained XOR: the first byte
     * is XORed with a fixed value, and each later byte with the previous decoded byte and key 45.
     * Empty input throws at bytes[0] and returns the empty string from the catch.
     */
    public static String stringDecrypt(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = 45;
            byte current = (byte) (bytes[0] ^ 0x21);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
