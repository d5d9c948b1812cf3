/*
 * Fetches one article as JSON when the screen opens and fills the title, author and body views. A
 * loading dialog is shown before the request and dismissed in both the success and the failure
 * callback. The reply is parsed as a map, one nested value is re-parsed as a second map, and three
 * of its fields are shown, with the body rendered from HTML.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityDayReadBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

import http.HttpRequest2;

/** The day's article: title, author and text, fetched when the screen opens. */
public class DayReadActivity extends BaseActivity<ActivityDayReadBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 24));
        binding.ctl.setSubtitle(stringDecrypt("", 24));
        // The 9 picks the handler inside ActivityClickListener.
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(9, this));
        CommonUtils.showLoadingDialog(context);
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 24);
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                // Dismissing first means the dialog closes even when the parsing below fails.
                CommonUtils.loadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    HashMap<String, Object> map = gson.fromJson((String) result, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
                    // The nested value is serialized back to JSON and parsed again to get a
                    // HashMap. If the key is missing, map.get gives null, toJson yields "null" and
                    // fromJson returns null. The next line's data.get then throws a
                    // NullPointerException, which the catch absorbs.
                    HashMap<String, Object> data = gson.fromJson(gson.toJson(map.get(stringDecrypt("", 24))), TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
                    // String.valueOf turns a missing field into the text "null" rather than
                    // failing.
                    binding.title.setText(String.valueOf(data.get(stringDecrypt("", 24))));
                    binding.author.setText(String.valueOf(data.get(stringDecrypt("", 24))));
                    binding.content.setText(Html.fromHtml(String.valueOf(data.get(stringDecrypt("", 24))), Html.FROM_HTML_MODE_COMPACT));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failure only closes the dialog; the views keep whatever the layout gave them.
                CommonUtils.loadingDialog.dismiss();
            }
        });
    }

    /**
     * Static, so the caller passes the activity in; it only goes back.
     */
    public static void onReadClick(DayReadActivity activity, View view) {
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
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // For key 24, decryKey is 0x36 ^ 0x18 = 0x2E.
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                // Each step uses the already decoded previous byte, so the loop must run in order.
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
