package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvolin.tools.activity.GameBrowserActivity;
import com.fenvolin.tools.databinding.ActivityGameBrowserBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game page: AgentWeb puts its WebView into the screen and loads the game's address. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Test
    public void gameBrowserLoadsTheGivenPage() {
        // The extra's key is hidden, so "".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameBrowserActivity.class)
                .putExtra("", "https://game.example/play");
        GameBrowserActivity activity = Robolectric.buildActivity(GameBrowserActivity.class, intent).setup().get();
        ActivityGameBrowserBinding binding = (ActivityGameBrowserBinding) activity.binding;
        ViewGroup frame = (ViewGroup) binding.root.getChildAt(binding.root.getChildCount() - 1);
        WebView webView = (WebView) frame.getChildAt(0);
        assertEquals("https://game.example/play", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
