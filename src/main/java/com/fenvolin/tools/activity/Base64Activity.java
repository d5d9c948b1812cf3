/*
 * Gives a screen that Base64-encodes or decodes the text in an input field, shows the result in a
 * text view and copies that result to the clipboard. Each click handler checks the input first,
 * then calls base64Encode or base64Decode with a charset from stringDecrypt. Errors are caught and
 * shown as a message in the result view, so a click never crashes the screen. Every user-facing
 * string, the charset and the clipboard service name come from stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.exifinterface.media.LayoutChangeAnimator;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityBase64Binding;
import com.fenvolin.tools.utils.CommonUtils;

import java.io.UnsupportedEncodingException;

public class Base64Activity extends BaseActivity<ActivityBase64Binding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 121));
        binding.ctl.setSubtitle(stringDecrypt("", 121));
        binding.toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        CommonUtils.setOutlineRadius(binding.linear, 10);
        binding.button1.setOnClickListener(view -> onDecodeClick(view));
        binding.button2.setOnClickListener(view -> onEncodeClick(view));
        binding.copy.setOnClickListener(view -> onCopyClick(view));
    }

    /**
     * Empty input only shows a toast and leaves the previous result in place. Base64.decode throws
     * IllegalArgumentException on malformed input, and base64Decode does not catch it, so it lands
     * in this catch and the result view gets the fallback message.
     */
    private void onDecodeClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 121), Toast.LENGTH_SHORT).show();
        } else {
            LayoutChangeAnimator.animateNextLayout(binding.getRoot());
            try {
                binding.textview.setText(base64Decode(String.valueOf(binding.textInputEditText.getText()), stringDecrypt("", 121)));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 121));
            }
        }
    }

    /**
     * Works the same way as onDecodeClick. The catch here also covers runtime errors that
     * base64Encode leaves unhandled, such as an illegal charset name.
     */
    private void onEncodeClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 121), Toast.LENGTH_SHORT).show();
        } else {
            LayoutChangeAnimator.animateNextLayout(binding.getRoot());
            try {
                binding.textview.setText(base64Encode(String.valueOf(binding.textInputEditText.getText()), stringDecrypt("", 121)));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 121));
            }
        }
    }

    /**
     * Flag 0 is Base64.DEFAULT. An unsupported charset is printed and returns an empty string
     * rather than throwing, so the result view is just cleared.
     */
    private String base64Decode(String text, String charset) {
        if (TextUtils.isEmpty(charset)) {
            charset = stringDecrypt("", 121);
        }
        byte[] bytes = Base64.decode(text, 0);
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Flag 0 (Base64.DEFAULT) pads the output and breaks it into lines every 76 characters, so
     * long input gives multi-line output.
     */
    private String base64Encode(String text, String charset) {
        if (TextUtils.isEmpty(charset)) {
            charset = stringDecrypt("", 121);
        }
        try {
            return Base64.encodeToString(text.getBytes(charset), 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Copies whatever the result view holds, including an error message or empty text, as plain
     * text. It does not check that a result exists.
     */
    public void onCopyClick(View view) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 121));
        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 121), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 121), Toast.LENGTH_SHORT).show();
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        // Each pair of characters makes one byte: the first gives the high four bits and the
        // second the low four. A trailing odd character is ignored because len rounds down. The
        // first byte is XORed with 0x64 alone. Every later byte is XORed with decryKey and with
        // the byte before it, after that byte has already been restored. With key1 = 121, decryKey
        // = 0x36 ^ 0x79 = 0x4F. Any exception is printed and an empty string is returned.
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
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
