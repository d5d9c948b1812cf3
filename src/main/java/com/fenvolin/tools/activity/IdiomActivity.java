/*
 * Looks up an entry for typed text and fills seven result fields from the reply. A TextWatcher
 * clears the input error as the user types, and the fab validates the input. The request is sent
 * only when CommonUtils.isNamedInterfaceUp returns false. On success the reply is trimmed to the
 * part between two decoded markers, a decoded suffix is appended, and Gson parses it into a map
 * whose values go to textview1 through textview7. Every string, including the markers and the map
 * keys, is decoded at run time.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityIdiomBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

import http.HttpRequest2;

public class IdiomActivity extends BaseActivity<ActivityIdiomBinding> {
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
            // With key 79 the mask is 79 ^ 2 = 77, and the first byte is raw ^ 30.
            byte mask = (byte) (key ^ 2);
            byte value = (byte) (bytes[0] ^ 30);
            bytes[0] = value;
            for (int j = 1; j < length; j++) {
                value = (byte) (value ^ bytes[j] ^ mask);
                bytes[j] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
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
        binding.ctl.setTitle(stringDecrypt("", 79));
        binding.ctl.setSubtitle(stringDecrypt("", 79));
        binding.toolbar.setNavigationOnClickListener((view)->onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear, 10);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the error as soon as an edit begins, so a message set by the fab
                // disappears once the user types.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });
        binding.fab.setOnClickListener((view) -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                // Blank input shows an inline error on the layout instead of sending a request.
                binding.textInputLayout.setError(stringDecrypt("", 79));
                binding.textInputLayout.setErrorEnabled(true);
                return;
            }
            // When isNamedInterfaceUp returns true the click does nothing more: no dialog, no
            // request and no message.
            if (!CommonUtils.isNamedInterfaceUp()) {
                HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                request.url = stringDecrypt("", 79) + binding.textInputEditText.getText();
                // Adds a decoded header whose value is the device's default WebView user agent.
                request.addHeader(stringDecrypt("", 79), WebSettings.getDefaultUserAgent(context));
                request.execute().enqueue(new ResultCallback(2) {
                    @Override
                    public final void onSuccess(Object o) {
                        String result = (String) o;
                        CommonUtils.loadingDialog.dismiss();
                        try {
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            // The result panel becomes visible before parsing, so if parsing fails
                            // it stays visible and keeps its earlier texts.
                            binding.layout.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            // Keeps only the text between the two markers and then appends the
                            // suffix, so Gson gets the cut-out part rather than the whole page.
                            result = CommonUtils.substringBetween(result, decodeSecret(""), decodeSecret("")).concat(decodeSecret(""));
                            // The TypeToken keeps the generic type, so Gson builds a
                            // HashMap<String, Object> instead of an untyped object.
                            HashMap<String, Object> map = gson.fromJson(result, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            // A missing key gives null, which String.valueOf turns into the text
                            // "null". A null map throws a NullPointerException, which the catch
                            // below absorbs.
                            binding.textview1.setText(String.valueOf(map.get(decodeSecret(""))).trim());
                            binding.textview2.setText(String.valueOf(map.get(decodeSecret(""))).trim());
                            binding.textview3.setText(String.valueOf(map.get(decodeSecret(""))).trim());
                            binding.textview4.setText(String.valueOf(map.get(decodeSecret(""))).trim());
                            binding.textview5.setText(String.valueOf(map.get(decodeSecret(""))).trim());
                            binding.textview6.setText(String.valueOf(map.get(decodeSecret(""))).trim());
                            binding.textview7.setText(String.valueOf(map.get(decodeSecret(""))).trim());
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Uses the same hex-and-XOR scheme as stringDecrypt, but with a fixed mask of
                    // 92 and a first-byte XOR of 48 instead of a key.
                    public static String decodeSecret(String str) {
                        try {
                            int length = str.length() / 2;
                            char[] charArray = str.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int j = 0; j < length; j++) {
                                int pos = j * 2;
                                bytes[j] = (byte) ("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4));
                            }
                            byte mask = 92;
                            byte value = (byte) (bytes[0] ^ 48);
                            bytes[0] = value;
                            for (int j = 1; j < length; j++) {
                                value = (byte) (value ^ bytes[j] ^ mask);
                                bytes[j] = value;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        // An error only closes the loading dialog. The user sees no message and
                        // the fields keep their old values.
                        CommonUtils.loadingDialog.dismiss();
                    }
                });
            }
        });
    }
}
