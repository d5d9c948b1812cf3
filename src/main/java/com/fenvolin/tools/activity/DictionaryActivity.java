/*
 * Looks up the text typed into a field over HTTP and lists six labelled values from the reply. The
 * search button first requires non-empty input and shows an error on the input layout, which is
 * cleared again as soon as typing begins. When CommonUtils.isNamedInterfaceUp() is false it sends
 * a loading request to a prefix plus the typed text. On success the JSON is parsed into maps, a
 * nested object is pulled out and listmap is rebuilt for a new ExpressAdapter. Both callbacks
 * dismiss the shared loading dialog.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.ExpressAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityDictionaryBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class DictionaryActivity extends BaseActivity<ActivityDictionaryBinding> {


    /**
     * Reused across searches. It is cleared before each refill and passed to each new adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is UI_MODE_TYPE_NORMAL plus UI_MODE_NIGHT_YES. Dark bar icons are used for
        // every other value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 72));
        binding.ctl.setSubtitle(stringDecrypt("", 72));
        binding.toolbar.setNavigationOnClickListener(this::onNavigateClick);
        // Rounds the list's outline with radius 10.
        CommonUtils.setOutlineRadius(binding.rv, 10);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the previous error before each edit.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.fab.setOnClickListener(this::onSearchClick);
    }

    public void onNavigateClick(View v) {
        onBackPressed();
    }

    private void onSearchClick(View v) {
        if (String.valueOf(binding.textInputEditText.getText()).isEmpty()) {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 72));
        } else if (!CommonUtils.isNamedInterfaceUp()) {
            HttpRequest request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
            // The typed text is appended directly after the decoded URL prefix.
            request.url = stringDecrypt("", 72) + binding.textInputEditText.getText();
            request.send().enqueue(new ResultCallback(2) {
                @Override
                public void onSuccess(Object e) {
                    // The callback's result is treated as the raw response string.
                    String s = (String) e;
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        Gson gson = new Gson();
                        // Parses the whole response, then re-serialises one member and parses it
                        // again so the nested object becomes its own map.
                        java.util.HashMap<String, Object> map = gson.fromJson(s, new ResponseTypeToken().getType());
                        java.util.HashMap<String, Object> itemMap = gson.fromJson(gson.toJson(map.get(stringDecrypt2(""))), new ItemTypeToken().getType());
                        // Cleared first so repeated searches replace the rows rather than adding
                        // to them.
                        listmap.clear();
                        // Each row holds two keys, a label and a value. A missing field becomes
                        // the text "null" through String.valueOf.
                        java.util.HashMap<String, Object> itemData = new java.util.HashMap<>();
                        itemData.put(stringDecrypt2(""), stringDecrypt2(""));
                        itemData.put(stringDecrypt2(""), String.valueOf(itemMap.get(stringDecrypt2(""))));
                        listmap.add(itemData);
                        itemData = new java.util.HashMap<>();
                        itemData.put(stringDecrypt2(""), stringDecrypt2(""));
                        itemData.put(stringDecrypt2(""), String.valueOf(itemMap.get(stringDecrypt2(""))));
                        listmap.add(itemData);
                        itemData = new java.util.HashMap<>();
                        itemData.put(stringDecrypt2(""), stringDecrypt2(""));
                        itemData.put(stringDecrypt2(""), String.valueOf(itemMap.get(stringDecrypt2(""))));
                        listmap.add(itemData);
                        itemData = new java.util.HashMap<>();
                        itemData.put(stringDecrypt2(""), stringDecrypt2(""));
                        itemData.put(stringDecrypt2(""), String.valueOf(itemMap.get(stringDecrypt2(""))));
                        listmap.add(itemData);
                        itemData = new java.util.HashMap<>();
                        itemData.put(stringDecrypt2(""), stringDecrypt2(""));
                        itemData.put(stringDecrypt2(""), String.valueOf(itemMap.get(stringDecrypt2(""))));
                        listmap.add(itemData);
                        itemData = new java.util.HashMap<>();
                        itemData.put(stringDecrypt2(""), stringDecrypt2(""));
                        itemData.put(stringDecrypt2(""), String.valueOf(itemMap.get(stringDecrypt2(""))));
                        listmap.add(itemData);
                        // Starts an animated transition before the adapter is swapped, so the list
                        // change is animated.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new ExpressAdapter(listmap);
                        adapter.setOnItemClickListener((itemView, position, item) -> {
                        });
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException ex) {
                        ex.printStackTrace();
                    }

                }

                // Same pair-to-byte scheme as stringDecrypt, but with a fixed key of 114 and a
                // first-byte mask of 0x26.
                public static String stringDecrypt2(String a) {
                    String dict = "";
                    int octaves = 2;
                    try {
                        int l = a.length();
                        int n = l / octaves;
                        char[] c = a.toCharArray();
                        byte[] d = new byte[n];
                        for (int idx = 0; idx < n; idx++) {
                            d[idx] = (byte) ((dict.indexOf(c[idx * octaves]) << 4)
                                    | dict.indexOf(c[idx * octaves + 1]));
                        }
                        byte x = (byte) (114);
                        d[0] = (byte) (d[0] ^ 0x26);
                        for (int bidx = 1; bidx < d.length; bidx++) {
                            d[bidx] = (byte) (d[bidx] ^ d[bidx - 1] ^ x);
                        }
                        return new String(d, dict);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void onFailure(Exception e) {
                    CommonUtils.loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Decodes hex-like character pairs through dict. The first byte is XORed with 0x58 and each
     * later byte with the previous decoded byte and b ^ 52, so with b = 72 the key is 124.
     * Exceptions are logged and yield an empty string.
     */
    public static String stringDecrypt(String a, int b) {
        String dict = "";
        int octaves = 2;
        try {
            int l = a.length();
            int n = l / octaves;
            char[] c = a.toCharArray();
            byte[] d = new byte[n];
            for (int idx = 0; idx < n; idx++) {
                d[idx] = (byte) ((dict.indexOf(c[idx * octaves]) << 4)
                        | dict.indexOf(c[idx * octaves + 1]));
            }
            byte x = (byte) (b ^ 52);
            d[0] = (byte) (d[0] ^ 0x58);
            for (int bidx = 1; bidx < d.length; bidx++) {
                d[bidx] = (byte) (d[bidx] ^ d[bidx - 1] ^ x);
            }
            return new String(d, dict);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
