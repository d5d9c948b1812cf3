/*
 * Shows a full-screen web page inside an AgentWeb container, loading the URL passed as a string
 * extra in the launching intent. A loading dialog is shown before the load starts, and the chrome
 * client dismisses it once progress reaches 100. After the load starts, the underlying WebView is
 * adjusted to have no overscroll effect, zero-size scroll bars and the system default user agent.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityGameBrowserBinding;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {

    /**
     * Kept so the WebView that AgentWeb created can be reached after setup.
     */
    private AgentWeb mAgentWeb;

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String ciphertext, int seed) {
        try {
            int length = ciphertext.length() / 2;
            char[] chars = ciphertext.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For seed 72 the mask is 0x48 ^ 0x0E = 0x46. The chaining is the same as in the font
            // size activity, with different constants.
            byte mask = (byte) (seed ^ 0xe);
            byte current = (byte) (bytes[0] ^ 0x68);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Progress values below 100 are ignored. The dismiss call is wrapped so that a failure
            // there is printed instead of escaping the progress callback.
            if (newProgress == 100) {
                try {
                    com.fenvolin.tools.utils.CommonUtils.loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);

        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        // fullScreen together with FLAG_HIDE_BAR hides both the status bar and the navigation bar,
        // and the settings only take effect at init().
        bar.getBarParams().fullScreen = true;
        bar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        bar.init();

        com.fenvolin.tools.utils.CommonUtils.showLoadingDialog(this);
        // The layout params of -1, -1 are MATCH_PARENT in both dimensions. A transparent indicator
        // keeps AgentWeb's progress bar invisible, so the loading dialog is the only progress
        // shown.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
                .setWebView(new AgentWebView(context))
                .setWebChromeClient(mWebChromeClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb().ready().go(getIntent().getStringExtra(stringDecrypt("", 72)));

        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAgentWeb.getWebCreator().getWebView().setScrollBarSize(0);
        // The user agent is replaced with the platform default for this context, discarding
        // whatever AgentWeb configured.
        mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }
}
