/*
 * Sets up the toolbar and a floating button; a press on the button leads to onViewClick. That
 * method checks the field, shows the loading dialog and requests the trimmed text as a URL. The
 * reply's body, or the exception's text on failure, replaces the text view's contents, and the
 * loading dialog is closed on both paths.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityWebCodeBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;

/** Shows the source text of the web page whose address is typed in. */
public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 52));
        binding.ctl.setSubtitle(stringDecrypt("", 52));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The button's click goes through case 29 of ScreenClickDispatcher, which receives this
        // screen.
        binding.fab.setOnClickListener(new com.google.android.material.search.ScreenClickDispatcher(29, this));
    }

    public static void onViewClick(WebCodeActivity activity, View view) {
        // Null or empty text shows an error on the layout and sends nothing. Text made only of
        // spaces passes this check and becomes an empty URL after the trim below.
        if (TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
            activity.binding.textInputLayout.setErrorEnabled(true);
            activity.binding.textInputLayout.setError(stringDecrypt("", 52));
            return;
        }
        // The error is cleared before the request so that an old message does not stay after a
        // valid entry.
        activity.binding.textInputLayout.setErrorEnabled(false);
        CommonUtils.hideKeyboard(activity.context, view);
        CommonUtils.showLoadingDialog(activity.context);
        HttpRequest2 request = new HttpRequest2();
        request.url = String.valueOf(activity.binding.textInputEditText.getText()).trim();
        // The callback holds activity until the reply arrives. onSuccess casts result to String,
        // so the body must arrive as text.
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                activity.binding.textview.setText((String) result);
            }

            @Override
            public void onFailure(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                // String.valueOf gives the exception's class and message, which are shown in place
                // of the page.
                activity.binding.textview.setText(String.valueOf(e));
            }
        });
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
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
