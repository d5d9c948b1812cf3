/*
 * A screen with only a collapsing title bar over a transparent status bar. Its back arrow leads to
 * onAaaClick, which performs an ordinary back press, and its title texts come from stringDecrypt
 * with key 11.
 */
package com.fenvolin.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAaaBinding;

/** A bare screen: its title bar only. */
public class AaaActivity extends BaseActivity<ActivityAaaBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The font and icons stay dark unless uiMode equals exactly 33, so any other combination
        // of mode bits keeps them dark.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 11));
        binding.ctl.setSubtitle(stringDecrypt("", 11));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(0, this));
    }

    public static void onAaaClick(AaaActivity activity, View view) {
        activity.onBackPressed();
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                // Each pair of characters becomes one byte: the first character's index in the
                // lookup string gives the high four bits, the second gives the low four. An odd
                // trailing character is dropped because len rounds down.
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            // Each byte is XORed with the already decoded byte before it, so decoding has to run
            // left to right. For example, key1 11 gives decryKey 0x36 ^ 0x0B = 0x3D.
            for (int m = 1; m < len; m++) {
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
