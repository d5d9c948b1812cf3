/*
 * Full-screen display of the word board message: the system bars are hidden and the text view
 * takes its text, text color, text size and background color from the launching Intent, falling
 * back to white text of size 120 on black when an int extra is missing.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityWordBoardShowBinding;

public class WordBoardShowActivity extends BaseActivity<ActivityWordBoardShowBinding> {
    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.getBarParams().fullScreen = true;
        immersionBar.init();
        binding.txt.setText(getIntent().getStringExtra(stringDecrypt("", 113)));
        binding.txt.setTextColor(getIntent().getIntExtra(stringDecrypt("", 113), 0xFFFFFFFF));
        // The single-argument setTextSize treats the value as scaled pixels.
        binding.txt.setTextSize(getIntent().getIntExtra(stringDecrypt("", 113), 120));
        binding.txt.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("", 113), 0xFF000000));
    }

    // Decodes a hex-encoded string with a chained XOR key.
    public static String stringDecrypt(String code, int shou) {
        // Same pair-to-byte decoding, with first-byte mask 0xa and chain key shou ^ 0x43; callers
        // pass 113, so the key is 113 ^ 67 = 50.
        try {
            byte[] codeByte = new byte[code.length() / 2];
            int length = codeByte.length;
            char[] charCode = code.toCharArray();
            for (int i = 0; i < length; i++) {
                codeByte[i] = (byte) ((("".indexOf(charCode[i * 2]) << 4) | "".indexOf(charCode[(i * 2) + 1])));
            }
            byte b = (byte) (shou ^ 0x43);
            byte previous = (byte) (codeByte[0] ^ 0xa);
            codeByte[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ codeByte[i] ^ b);
                codeByte[i] = previous;
            }
            return new String(codeByte, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
