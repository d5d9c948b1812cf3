package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.exifinterface.media.LayoutChangeAnimator;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityLrcSearchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;

public class LrcSearchActivity extends BaseActivity<ActivityLrcSearchBinding> {
    public void clearInput(View view) {
        LayoutChangeAnimator.animateNextLayout(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }


    private void navigateBack(View view) {
        onBackPressed();
    }

    private void copyLyrics(View view) {
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 51))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 51), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 51), Toast.LENGTH_SHORT).show();
    }

    public void searchLyrics(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 51), Toast.LENGTH_SHORT).show();
            return;
        }
        HttpRequest2 apiRequest = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
        apiRequest.url = stringDecrypt("", 51) + binding.textInputEditText.getText();
        apiRequest.get().enqueue(new ResultCallback(2) {
            @Override
            public void onFailure(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                CommonUtils.showConfirmDialog(context, "", e.toString());
            }


            @Override
            public void onSuccess(Object result) {
                String text = (String) result;
                CommonUtils.loadingDialog.dismiss();
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.textview.setText(text);
            }
        });

    }

    /**
     * Decrypts a string that was previously encrypted.
     * Each pair of input characters is decoded into one byte, and the bytes are then decrypted
     * using a chained bitwise XOR cipher.
     *
     * @param input The encrypted string to be decrypted.
     * @param i     Value mixed into the XOR key.
     * @return The decrypted string. If an exception occurs during decryption, an empty string is returned.
     */
    public static String stringDecrypt(String input, int i) {
        try {
            // Two input characters encode one byte
            int length = input.length() / 2;

            // Convert the input string to a character array
            char[] chars = input.toCharArray();

            // Create a byte array for the decoded bytes
            byte[] bytes = new byte[length];

            // Decode each pair of characters into one byte
            for (int i1 = 0; i1 < length; i1++) {
                // Index of the current pair of characters
                int i2 = i1 * 2;

                // Look up both characters in the alphabet and combine them
                int nibble1 = "".indexOf(chars[i2]) << 4;
                int nibble2 = "".indexOf(chars[i2 + 1]);
                bytes[i1] = (byte) (nibble1 | nibble2);
            }

            // Initialize the XOR key
            byte key = (byte) (i ^ 0x58);

            // Initialize the XOR value
            byte xorValue = (byte) (0x5b ^ bytes[0]);
            bytes[0] = xorValue;

            // Decrypt the byte array using a bitwise XOR cipher
            for (int i3 = 1; i3 < length; i3++) {
                xorValue = (byte) (xorValue ^ bytes[i3] ^ key);
                bytes[i3] = xorValue;
            }

            // Convert the byte array to a string
            return new String(bytes, "");
        } catch (Exception e) {
            // Print the stack trace for debugging purposes
            e.printStackTrace();

            // Return an empty string if an exception occurs
            return "";
        }
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar with = com.gyf.immersionbar.ImmersionBar.with(this);
        with.transparentStatusBar();
        with.titleBar(binding.toolbar);
        // 33 is night mode on a normal device
        with.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        with.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        with.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 51));
        binding.ctl.setSubtitle(stringDecrypt("", 51));
        binding.toolbar.setNavigationOnClickListener(this::navigateBack);
        CommonUtils.setOutlineRadius(binding.linear, 10);
        binding.button1.setOnClickListener(this::clearInput);
        binding.button2.setOnClickListener(this::searchLyrics);
        binding.copy.setOnClickListener(this::copyLyrics);
    }
}
