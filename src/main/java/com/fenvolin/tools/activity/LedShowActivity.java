/*
 * Shows the message full screen with the bars hidden. initActivity reads the text, both colors,
 * the size and the speed from the launching Intent and applies them to the marquee view. Missing
 * int extras fall back to white text, size 120, speed 12 and a black background, and a missing
 * text extra comes back as null.
 */
package com.fenvolin.tools.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityLedShowBinding;

public class LedShowActivity extends BaseActivity<ActivityLedShowBinding> {

    /**
     * Uses the same pair-to-byte and chained-XOR scheme as in LedActivity, but with 77 for the
     * mask and 103 for the first byte; for key 120 the mask is 120 ^ 77 = 53.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int hexSize = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] hexByte = new byte[hexSize];
            for (int i = 0; i < hexSize; i++) {
                int hexIndex = i * 2;
                hexByte[i] = (byte) (("".indexOf(hexChars[hexIndex]) << 4) | "".indexOf(hexChars[hexIndex + 1]));
            }
            // chained XOR over the decoded bytes
            byte mask = (byte) (key ^ 77);
            byte c = (byte) (hexByte[0] ^ 103);
            hexByte[0] = c;
            for (int i = 1; i < hexSize; i++) {
                c = (byte) (c ^ hexByte[i] ^ mask);
                hexByte[i] = c;
            }
            return new String(hexByte, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Hides the status and navigation bars and sets fullScreen before init so the marquee
        // fills the display.
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.getBarParams().fullScreen = true;
        immersionBar.init();

        binding.mv.setContent(getIntent().getStringExtra(stringDecrypt("", 120)));
        binding.mv.setTextColor(getIntent().getIntExtra(stringDecrypt("", 120), Color.WHITE));
        binding.mv.setTextSize(getIntent().getIntExtra(stringDecrypt("", 120), 120));
        binding.mv.setTextSpeed(getIntent().getIntExtra(stringDecrypt("", 120), 12));
        binding.mv.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("", 120), Color.BLACK));

    }
}
