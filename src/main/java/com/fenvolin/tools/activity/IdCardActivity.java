/*
 * Shows a single-query lookup screen: the user types a value, sends it, and the text reply is
 * shown below. The query is appended to a decoded URL and sent through a request built by
 * SharedHelpers.newLoadingRequest. The loading dialog is dismissed from CommonUtils on both
 * success and error. Two buttons reset the screen and copy the result, and clearInput and
 * copyResult repeat the same steps for a given activity.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.exifinterface.media.LayoutChangeAnimator;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityIdCardBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;

public class IdCardActivity extends BaseActivity<ActivityIdCardBinding> {
    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                bytes[j] = (byte) ("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4));
            }
            // With key 23 the mask is 23 ^ 24 = 15, and the first decoded byte is raw ^ 17. Each
            // later byte is raw ^ previous ^ 15.
            byte mask = (byte) (key ^ 24);
            byte value = (byte) (bytes[0] ^ 17);
            bytes[0] = value;
            for (int j = 1; j < length; j++) {
                value = (byte) (value ^ bytes[j] ^ mask);
                bytes[j] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get an empty string on any decoding failure, so titles or messages can come
            // out blank rather than crash.
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 23));
        binding.ctl.setSubtitle(stringDecrypt("", 23));
        binding.toolbar.setNavigationOnClickListener((view) -> onBackPressed());
        // Rounds the outline of the input container with radius 10.
        CommonUtils.setOutlineRadius(binding.linear, 10);
        binding.button1.setOnClickListener((view) -> {
            // Animates the next layout pass so the result area shrinks smoothly as both fields are
            // emptied.
            LayoutChangeAnimator.animateNextLayout(binding.getRoot());
            binding.textInputEditText.setText("");
            binding.textview.setText("");
        });
        binding.button2.setOnClickListener((view) -> {
            // An empty query is stopped here with a toast, before any dialog or request is
            // created.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                Toast.makeText(context, stringDecrypt("", 23), Toast.LENGTH_SHORT).show();
                return;
            }
            HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
            // The raw input text is appended to the decoded prefix without encoding, so it reaches
            // the URL exactly as typed.
            request.url = stringDecrypt("", 23) + binding.textInputEditText.getText();
            request.execute().enqueue(new ResultCallback(2) {
                @Override
                public final void onSuccess(Object o) {
                    String result = (String) o;
                    // Both callbacks dismiss the shared loading dialog first, so it never stays
                    // open after a reply or a failure.
                    CommonUtils.loadingDialog.dismiss();
                    // The transition starts before the text is set, so the change in height is
                    // animated.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.textview.setText(result);
                }

                @Override
                public final void onError(Exception e) {
                    CommonUtils.loadingDialog.dismiss();
                    // The exception text is shown to the user in a confirm dialog with an empty
                    // title.
                    CommonUtils.showConfirmDialog(context, "", e.toString());
                }
            });
        });
        binding.copy.setOnClickListener((view) -> {
            ((ClipboardManager) context.getSystemService(stringDecrypt("", 23))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 23), binding.textview.getText().toString()));
            Toast.makeText(context, stringDecrypt("", 23), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Same reset as the button1 listener, but it takes the activity explicitly, so it can run
     * without the captured binding.
     */
    public static void clearInput(IdCardActivity activity, android.view.View v) {
        LayoutChangeAnimator.animateNextLayout(activity.binding.getRoot());
        activity.binding.textInputEditText.setText("");
        activity.binding.textview.setText("");
    }

    public static void copyResult(IdCardActivity activity, android.view.View v) {
        ((ClipboardManager) activity.context.getSystemService(stringDecrypt("", 23))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 23), activity.binding.textview.getText().toString()));
        Toast.makeText(activity.context, stringDecrypt("", 23), Toast.LENGTH_SHORT).show();
    }
}
