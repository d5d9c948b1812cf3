/*
 * Tests two web screens built on the AgentWeb stub under Robolectric. The game page must load the
 * address from its intent with JavaScript on. The browser's download listener must open a dialog
 * whose negative button copies the link to the clipboard and whose positive button queues it with
 * Aria. Both tests reach the WebView through the view tree that createAgentWeb builds, a
 * FrameLayout whose first child is the WebView, so they depend on that layout order.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.fenvolin.tools.activity.GameBrowserActivity;
import com.fenvolin.tools.databinding.ActivityGameBrowserBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The web pages: AgentWeb puts its WebView into the screen; the game page loads its address, the browser hands on downloads. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Test
    public void gameBrowserLoadsTheGivenPage() {
        // The extra's key is hidden, so "".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameBrowserActivity.class)
                .putExtra("", "https://game.example/play");
        GameBrowserActivity activity = Robolectric.buildActivity(GameBrowserActivity.class, intent).setup().get();
        ActivityGameBrowserBinding binding = (ActivityGameBrowserBinding) activity.binding;
        // Assumes the AgentWeb frame is the root's last child; index 0 in the frame is the
        // WebView, because the optional progress bar is added after it.
        ViewGroup frame = (ViewGroup) binding.root.getChildAt(binding.root.getChildCount() - 1);
        WebView webView = (WebView) frame.getChildAt(0);
        assertEquals("https://game.example/play", shadowOf(webView).getLastLoadedUrl());
        // createAgentWeb turns JavaScript on for every WebView, so this holds whatever page is
        // passed.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void browserDownloadDialogCopiesOrQueuesTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("", "about:blank");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // Here the AgentWeb frame is taken to be the first child of binding.linear, and the
        // WebView the first child of that frame.
        WebView webView = (WebView) ((ViewGroup) activity.binding.linear.getChildAt(0)).getChildAt(0);
        String link = "http://127.0.0.1/files/tool.apk";
        // Calls the listener that the browser set on the WebView directly, as a download of the
        // APK link with empty user agent, disposition and MIME type and a length of 1. The dialog
        // appears once the looper idles.
        shadowOf(webView).getDownloadListener().onDownloadStart(link, "", "", "", 1);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button must leave the link as the text of the clipboard's first item.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));

        // Creates a Download folder on external storage before the second dialog, whose positive
        // button is expected to queue the file there.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        shadowOf(webView).getDownloadListener().onDownloadStart(link, "", "", "", 1);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String path = Aria.download(activity).getFirstDownloadEntity(link).getFilePath();
        assertTrue(path, path.endsWith("/Download/tool.apk"));
    }
}
