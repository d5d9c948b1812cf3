/*
 * Fetches a category list from a server and shows each category as a tab backed by its own
 * WwListFragment. Setup styles the status bar, checks for a file whose path comes from a
 * MainActivity task entry, configures the toolbar, and then posts a signed JSON request while a
 * loading dialog is shown. On success the response is parsed and the tabs and pages are built,
 * after which a flag stops them from being built again. The static accessors let the anonymous
 * callback and other classes reach the private lists and the flag.
 */
package com.fenvolin.tools.hide.wowoshequ;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.activity.SiteClickListener;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityXjCategoryBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import crypt.Crypt;

import http.HttpRequest;

/**
 * @Instructions 社区分类
 */
public class WwCategoryActivity extends BaseActivity<ActivityXjCategoryBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, kept in the same order as fragments so that title i names page i.
     */
    private final ArrayList<String> strings = new ArrayList<>();
    /**
     * Stays true until the first successful response has built the tabs.
     */
    private boolean is = true;

    /**
     * 初始化Activity
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        //状态栏透明化
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL. Dark status bar text and dark
        // navigation icons are therefore used unless the configuration is exactly that night mode.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();


        // The path is the app's files directory, plus a decoded segment, plus the value stored in
        // MainActivity.task under a decoded key. If that file is missing, the activity is
        // finished.
        if (!FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 98) + MainActivity.task.get(stringDecrypt("", 98)))) {
            finish();
        }
        binding.toolbar.setTitle(stringDecrypt("", 98));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        binding.toolbar.setNavigationOnClickListener(new SiteClickListener(7, this));
        //获取分类
        CommonUtils.showLoadingDialog(context);
        // The request body holds three decoded key-value pairs and is sent as JSON.
        HashMap<String, String> body = new HashMap<>();
        body.put(stringDecrypt("", 98), stringDecrypt("", 98));
        body.put(stringDecrypt("", 98), stringDecrypt("", 98));
        body.put(stringDecrypt("", 98), stringDecrypt("", 98));
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 98);
        String json = new Gson().toJson(body);
        request.body = json;
        // The signature is computed by Crypt from a decoded string and does not depend on the body
        // contents.
        request.sign = Crypt.Companion.crypt(stringDecrypt("", 98));
        request.build().enqueue(new ResultCallback(2) {
                    @Override
                    public final void onSuccess(Object obj) {
                        String body = (String) obj;
                        // The dialog closes before parsing, so it is gone even if parsing fails.
                        CommonUtils.loadingDialog.dismiss();
                        //开启过渡动画
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        HashMap<String, Object> map = new Gson().fromJson(body, new WwCategoryActivity$1$1().getType());
                        if (isActive(WwCategoryActivity.this)) {
                            // The list is serialized and parsed again so that its entries become
                            // typed string-keyed maps.
                            ArrayList<HashMap<String, Object>> arrayList = new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new WwCategoryActivity$1$2().getType());
                            // Starts at index 1, so the first entry gets no tab: a list of n
                            // entries gives n-1 tabs.
                            for (int i = 1; i < arrayList.size(); i++) {
                                HashMap<String, Object> mapTemp = arrayList.get(i);
                                getTitles(WwCategoryActivity.this).add(String.valueOf(mapTemp.get(decodeString(""))));
                                Bundle bundle = new Bundle();
                                // Each page receives one value from its entry as an argument, and
                                // the title and the argument are read under separate decoded keys.
                                bundle.putString(decodeString(""), String.valueOf(mapTemp.get(decodeString(""))));
                                Fragment fragment = new WwListFragment();
                                fragment.setArguments(bundle);
                                getFragments(WwCategoryActivity.this).add(fragment);
                            }
                            LanZouViewPager2Adapter viewPager2Adapter = new LanZouViewPager2Adapter((FragmentActivity) context, getFragments(WwCategoryActivity.this));
                            // Keeps up to three pages on each side of the current one created, so
                            // nearby categories keep their loaded state.
                            binding.viewPager.setOffscreenPageLimit(3);
                            binding.viewPager.setAdapter(viewPager2Adapter);
                            // Titles are looked up by position, which relies on titles and
                            // fragments being added in the same loop.
                            new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> {
                                tab.setText((String) getTitles(WwCategoryActivity.this).get(position));
                            }).attach();
                            // Clears the flag so that a repeated success would not append
                            // duplicate tabs.
                            deactivate(WwCategoryActivity.this);
                        }
                    }

                    // Uses the same pair-to-byte decoding, with 35 as the first-byte key and 120
                    // as the chain key. For bytes 0x10 and 0x20 the output is 0x33, then
                    // 0x33^0x20^0x78 = 0x6B.
                    public static String decodeString(String encoded) {
                        try {
                            int len = encoded.length() / 2;
                            char[] chars = encoded.toCharArray();
                            byte[] bytes = new byte[len];
                            for (int i = 0; i < len; i++) {
                                int high = "".indexOf(chars[i * 2]) << 4;
                                int low = "".indexOf(chars[i * 2 + 1]);
                                bytes[i] = (byte)(high | low);
                            }
                            byte j = (byte)(120 & 255);
                            byte k = (byte)(bytes[0] ^ 35);
                            bytes[0] = k;
                            for (int i = 1; i < len; i++) {
                                k = (byte)(k ^ bytes[i] ^ j);
                                bytes[i] = k;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public final void onError(Exception exception) {
                        // Only the dialog is closed, and the screen stays without tabs.
                        CommonUtils.loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 返回键点击事件
     *
     * @param view View
     */
    private void backClick(View view) {
        this.onBackPressed();
    }

    /**
     * Decodes pairs into bytes like the callbacks' decoders, XORing the first byte with 110, but
     * takes its chain key from pos XOR 57. Every call here passes 98, which gives 98^57 = 91.
     */
    public static String stringDecrypt(String encoded, int pos) {
        try {
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte)(high | low);
            }
            byte j = (byte)(pos ^ 57);
            byte k = (byte)(bytes[0] ^ 110);
            bytes[0] = k;
            for (int i = 1; i < len; i++) {
                k = (byte)(k ^ bytes[i] ^ j);
                bytes[i] = k;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isActive(WwCategoryActivity thiz) {
        return thiz.is;
    }

    /**
     * Lets a listener that holds this activity reach the private backClick.
     */
    public static void handleBackClick(WwCategoryActivity thiz, View view) {
        thiz.backClick(view);
    }

    public static void deactivate(WwCategoryActivity thiz) {
        thiz.is = false;
    }

    /**
     * Returns the live list, so titles added by the callback are the ones the tab mediator reads.
     */
    public static ArrayList getTitles(WwCategoryActivity thiz) {
        return thiz.strings;
    }

    public static ArrayList getFragments(WwCategoryActivity thiz) {
        return thiz.fragments;
    }
}
