/*
 * Styles the system bars and toolbar, then fetches the category list once and builds one
 * XjListFragment tab per category entry. A successful response is parsed in three steps: the outer
 * JSON object, a nested object inside it, then an array of entries. The strings and fragments
 * lists are filled in step from that array and then handed to the ViewPager2 adapter and the tab
 * mediator. The loaded flag keeps a later success from adding the tabs a second time.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityXjCategoryBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;

public class XjCategoryActivity extends BaseActivity<ActivityXjCategoryBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Page i of the pager is fragments.get(i) and its tab label is strings.get(i), so both lists
     * must be appended together and in the same order.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();
    /**
     * Starts true and is cleared once the tabs exist.
     */
    private boolean loaded = true;

    @Override
    public void initActivity(Bundle bundle) {
        // None of the ImmersionBar settings below take effect until init() is called at the end.
        ImmersionBar mImmersionBar = ImmersionBar.with(XjCategoryActivity.this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES，即夜间模式
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // Same night-mode test as the status bar: dark navigation icons are used unless uiMode is
        // exactly 33.
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();

        binding.toolbar.setTitle(stringDecrypt("", 68));
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar must run first, or getSupportActionBar() returns null and
        // requireNonNull throws.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));

        // Both callbacks dismiss CommonUtils.loadingDialog, so the dialog closes whether the
        // request succeeds or fails.
        HttpRequest2 httpRequest2 = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
        // Appending the current time in milliseconds makes each request URL differ from the one
        // before.
        httpRequest2.url = stringDecrypt("", 68) + System.currentTimeMillis();
        httpRequest2.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                CommonUtils.loadingDialog.dismiss();

                // Started before the views change, so the tab and page changes made below animate
                // on the next layout.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());

                HashMap<String, Object> map = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // Gson yields untyped values from map.get, so each nested value is written back to
                // JSON and re-read with an explicit type; if the key is absent, toJson gives
                // "null" and fromJson returns null.
                map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<HashMap<String, Object>>() {
                }.getType());

                listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());

                // 仅首次加载时创建标签页
                if (loaded) {
                    // Each array entry supplies a tab label and a Bundle argument for its
                    // fragment, both turned into text with String.valueOf.
                    for (HashMap<String, Object> list : new Gson().<ArrayList<HashMap<String, Object>>>fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType())) {
                        strings.add(String.valueOf(list.get(decryptString(""))));
                        Bundle item = new Bundle();
                        item.putString(decryptString(""), String.valueOf(list.get(decryptString(""))));
                        XjListFragment xjListFragment = new XjListFragment();
                        xjListFragment.setArguments(item);
                        fragments.add(xjListFragment);
                    }
                    LanZouViewPager2Adapter adapter = new LanZouViewPager2Adapter((FragmentActivity) context, fragments);
                    // ViewPager2 keeps up to three pages on each side of the current one alive.
                    binding.viewPager.setOffscreenPageLimit(3);
                    binding.viewPager.setAdapter(adapter);
                    // attach() must come after setAdapter; the label callback reads strings by
                    // page position.
                    new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> tab.setText(strings.get(position))).attach();
                    loaded = false;
                }
            }

            // Same scheme as stringDecrypt, but with a fixed key byte of 104 and a first-byte mask
            // of 11.
            public String decryptString(String encrypt) {
                String key = "";
                try {
                    // 十六进制字符串转字节数组
                    int len = encrypt.length();
                    byte[] encryptByte = new byte[len / 2];
                    char[] encrypttrunks = encrypt.toCharArray();
                    for (int i = 0; i < len / 2; i++) {
                        // Each pair of characters becomes one byte: the first character's index in
                        // key fills the high four bits and the second's fills the low four; a
                        // trailing odd character is dropped by len / 2.
                        int truct = key.indexOf(encrypttrunks[i << 1]) << 4 | key.indexOf(encrypttrunks[(i << 1) + 1]);
                        encryptByte[i] = (byte) truct;
                    }

                    // 循环解密
                    byte cryptKey = (byte) 104;
                    encryptByte[0] ^= 11;
                    for (int t = 1; t < encryptByte.length; t++) {
                        // Each byte is XORed with the byte before it, which has already been
                        // decoded, and with the key byte, so bytes must be decoded in order from
                        // the start.
                        encryptByte[t] ^= encryptByte[t - 1] ^ cryptKey;
                    }

                    // 字节数组转字符串输出
                    return new String(encryptByte, "");
                } catch (Exception e) {
                    // On any exception the stack trace is printed and the method returns key
                    // instead.
                    e.printStackTrace();
                }

                return key;
            }

            @Override
            public void onError(Exception e) {
                // On failure only the dialog is closed; loaded stays true, so a later success
                // would still build the tabs.
                CommonUtils.loadingDialog.dismiss();
            }
        });
    }

    public void goBack(View v) {
        onBackPressed();
    }

    public static String stringDecrypt(String encrypt, int keyC) {
        String key = "";
        try {
            // 十六进制字符串转字节数组
            int len = encrypt.length();
            byte[] encryptByte = new byte[len / 2];
            char[] encrypttrunks = encrypt.toCharArray();
            for (int i = 0; i < len / 2; i++) {
                int truct = key.indexOf(encrypttrunks[i << 1]) << 4 | key.indexOf(encrypttrunks[(i << 1) + 1]);
                encryptByte[i] = (byte) truct;
            }

            // 循环解密
            byte cryptKey = (byte) (keyC ^ 0x34);
            encryptByte[0] ^= 10;
            for (int t = 1; t < encryptByte.length; t++) {
                encryptByte[t] ^= encryptByte[t - 1] ^ cryptKey;
            }

            // 字节数组转字符串输出
            return new String(encryptByte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return key;
    }

    /**
     * Returns the activity's own list, which stays empty until the first successful load.
     */
    public static ArrayList<String> getTitles(XjCategoryActivity activity) {
        return activity.strings;
    }
}
