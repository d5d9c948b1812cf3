/*
 * Opens a web page in an embedded AgentWeb view under a themed toolbar, taking the address from an
 * intent extra. Back presses first walk the page history and only close the screen once nothing is
 * left to go back to. The static stringDecrypt supplies the toolbar title and the extra's key at
 * runtime.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityBrowserBinding;

/** A cloud-disk search result's page (PanOneFragment), shown in a web view. */
public class PanWebActivity extends BaseActivity<ActivityBrowserBinding> {
    private AgentWeb mAgentWeb;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitle(stringDecrypt("", 57));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The web view fills binding.linear (-1 is MATCH_PARENT), its loading indicator is drawn
        // in a transparent colour, and the page loads as soon as the agent is ready.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb().ready().go(getIntent().getStringExtra(stringDecrypt("", 57)));
    }

    @Override
    public void onBackPressed() {
        // back() is true when AgentWeb stepped back in its own page history; only when it returns
        // false does the activity's own back handling run.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                // Chained: bytes[m - 1] already holds its decoded value here, so each byte is
                // XORed with the previous plain byte and the key byte, and one corrupt input byte
                // spoils every byte after it.
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
