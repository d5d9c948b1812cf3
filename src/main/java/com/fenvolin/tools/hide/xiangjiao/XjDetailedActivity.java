/*
 * Shows the pictures of one entry. initActivity styles the bars, sets the toolbar title from an
 * intent extra and starts a refresh at once, so the first load needs no pull. Every refresh runs
 * loadPictures, which requests a URL built from another intent extra. Its reply callback digs a
 * list of maps out of the JSON and hands it to AtlasParseAdapter. stringDecrypt supplies every
 * key, extra name and URL piece.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.os.Bundle;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.AtlasParseAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityXjListBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;

/** An entry of XjFourFragment (extras: its id and title): loads the entry and shows its pictures. */
public class XjDetailedActivity extends BaseActivity<ActivityXjListBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32), so dark icons are used
        // in every other mode and light ones only in normal night mode.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(getIntent().getStringExtra(stringDecrypt("", 53)));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.srl.setOnRefreshListener(layout -> loadPictures());
        binding.srl.autoRefresh(0);
    }

    private void loadPictures() {
        HttpRequest2 request = new HttpRequest2();
        // The current time in milliseconds ends the URL, so no two requests share the same
        // address.
        request.url = stringDecrypt("", 53) + getIntent().getStringExtra(stringDecrypt("", 53)) + stringDecrypt("", 53) + System.currentTimeMillis();
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                // The indicator is stopped before parsing, so it stops even when the reply cannot
                // be read.
                binding.srl.finishRefresh(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson((String) o, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Serialising the nested value and parsing it again turns Gson's generic
                    // object into a typed map. A missing key yields a null map, and the next get
                    // throws the NullPointerException caught below.
                    map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 53))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    ArrayList<HashMap<String, Object>> pictures = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 53))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.rv.setAdapter(new AtlasParseAdapter(pictures));
                } catch (JsonSyntaxException | NullPointerException e) {
                    // A bad reply is only printed, and the list keeps whatever adapter it had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                binding.srl.finishRefresh(false);
            }
        });
    }

    /**
     * Pairs of characters become bytes through a lookup string. The first byte is XORed with 58,
     * and each later one with the decoded byte before it and with keyC ^ 0x45; for example, keyC
     * 53 gives 0x35 ^ 0x45 = 0x70. Any exception is printed and gives an empty string.
     */
    public static String stringDecrypt(String encrypt, int keyC) {
        try {
            // 十六进制字符串转字节数组
            int len = encrypt.length();
            byte[] encryptByte = new byte[len / 2];
            char[] encrypttrunks = encrypt.toCharArray();
            for (int i = 0; i < len / 2; i++) {
                encryptByte[i] = (byte) ("".indexOf(encrypttrunks[i << 1]) << 4 | "".indexOf(encrypttrunks[(i << 1) + 1]));
            }
            // 循环解密
            byte cryptKey = (byte) (keyC ^ 0x45);
            encryptByte[0] ^= 58;
            for (int t = 1; t < encryptByte.length; t++) {
                // encryptByte[t - 1] is already decoded here, so the loop must run left to right.
                encryptByte[t] ^= encryptByte[t - 1] ^ cryptKey;
            }
            return new String(encryptByte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
