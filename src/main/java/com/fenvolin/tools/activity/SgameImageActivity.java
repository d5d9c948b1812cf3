/*
 * Loads a hero list over HTTP into the upper list and turns a hero record into a skin-page address
 * that feeds the lower list. initActivity parses the JSON records and passes the first hero, and
 * later any tapped hero, to getImage. getImage rebinds pull-to-refresh to that address and starts
 * a refresh, which runs querySkins. querySkins parses the page into one image entry per skin name,
 * stored in listmap1. No request is made while CommonUtils.isNamedInterfaceUp() returns true, and
 * three static helpers rebuild the text used for titles, URLs, headers and map keys.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.SgameImageAdapter;
import com.fenvolin.tools.adapter.SgameQueryAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivitySgameImageBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * description ：查询皮肤
 */
public class SgameImageActivity extends BaseActivity<ActivitySgameImageBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Backs the lower list; it is cleared and refilled on each successful skin query and passed
     * straight to the new adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Skin names from the last parsed page; its length sets how many image entries are built.
     */
    private String[] skin_name;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar and navigation icons are used unless the configuration's uiMode equals
        // 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 74));
        binding.ctl.setSubtitle(stringDecrypt("", 74));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        CommonUtils.setOutlineRadius(binding.rv, 10);
        CommonUtils.setOutlineRadius(binding.rv1, 10);
        // When isNamedInterfaceUp() is true, nothing below runs and both lists stay empty.
        if (!CommonUtils.isNamedInterfaceUp()) {
            //查询英雄列表
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 74);
            // The header value is the WebView default user agent for this context.
            request.addHeader(stringDecrypt("", 74), WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public void onSuccess(Object o) {
                    String json = (String) o;
                    try {
                        Gson gson = new Gson();
                        // The anonymous TypeToken keeps the generic type, so Gson returns a list
                        // of HashMaps; Gson stores JSON numbers in such maps as Double, which is
                        // why fields are read through String.valueOf.
                        Type hashMapType = new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType();
                        ArrayList<HashMap<String, Object>> listmap3 = gson.fromJson(json, hashMapType);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new SgameQueryAdapter(listmap3);
                        // d is the clicked position; one field of that hero's record becomes text,
                        // loses a fixed substring, and gets a prefix and suffix to form the
                        // skin-page address.
                        adapter.setOnItemClickListener((v, d, viewHolder) -> {
                            //查询英雄皮肤
                            getImage(decodeHeroString("")
                                    + String.valueOf(listmap3.get(d).get(decodeHeroString("")))
                                    .replace(decodeHeroString(""), "")
                                    + decodeHeroString(""));
                        });
                        // The cache size equals the hero count, so no row view is recycled.
                        binding.rv.setItemViewCacheSize(listmap3.size());
                        binding.rv.setAdapter(adapter);
                        //默认显示第一个英雄的皮肤
                        getImage(decodeHeroString("")
                                + String.valueOf(listmap3.get(0).get(decodeHeroString("")))
                                .replace(decodeHeroString(""), "")
                                + decodeHeroString(""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Only the shared loading dialog is dismissed; no message is shown.
                    CommonUtils.loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * The listener is replaced on every call, so a later pull-to-refresh reloads the most recently
     * chosen hero; autoRefresh(0) starts that refresh with no delay.
     */
    public void getImage(String getUrl) {
        //列表刷新事件(刷新数据)
        binding.srl.setOnRefreshListener(refreshLayout -> querySkins(getUrl, refreshLayout));
        binding.srl.autoRefresh(0);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Every outcome must end the refresh through finishRefresh, or the refresh header keeps
     * spinning.
     */
    public void querySkins(String url, RefreshLayout refreshLayout) {
        if (!CommonUtils.isNamedInterfaceUp()) {
            HttpRequest2 request = new HttpRequest2();
            request.url = url;
            request.addHeader(stringDecrypt("", 74), WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public void onSuccess(Object o) {
                    String html = (String) o;
                    // Success is reported before parsing, so a parse error still ends the refresh
                    // as successful.
                    binding.srl.finishRefresh(true);//传入false表示刷新失败
                    try {
                        // Clearing first stops the previous hero's skins from staying in the list.
                        listmap1.clear();
                        //提取HTML里每个皮肤名
                        skin_name = CommonUtils.substringBetween(html, decodeSkinString(""), decodeSkinString("")).split(decodeSkinString(""));
                        for (int i = 0; i < skin_name.length; ++i) {
                            // Image numbers are 1-based: the third name (i = 2) gets number 3.
                            int d = i + 1;
                            HashMap<String, Object> item = new HashMap<>();
                            //用url里提取的内容拼凑皮肤图片地址
                            item.put(decodeSkinString(""), decodeSkinString("")
                                    + CommonUtils.substringBetween(url, decodeSkinString(""), decodeSkinString(""))
                                    + decodeSkinString("")
                                    + CommonUtils.substringBetween(url, decodeSkinString(""), decodeSkinString(""))
                                    + decodeSkinString("")
                                    + d
                                    + decodeSkinString(""));
                            // The same entry holds the skin name under a second key.
                            item.put(decodeSkinString(""), skin_name[i]);
                            listmap1.add(item);
                        }
                        TransitionManager.beginDelayedTransition(binding.rv1, new AutoTransition());
                        BaseAdapter adapter = new SgameImageAdapter(listmap1);
                        adapter.setOnItemClickListener(new app.dispatch.CallbackRouter(16, new SgameImageActivity$1(SgameImageActivity.this)));
                        // The cache size matches the entry count, so no skin row is recycled.
                        binding.rv1.setItemViewCacheSize(listmap1.size());
                        binding.rv1.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed request ends the refresh as failed and keeps the previous skin
                    // list.
                    binding.srl.finishRefresh(false);//传入false表示刷新失败
                }
            });
        }
    }

    //把十六进制字符串转成字节，再按异或链还原
    public static String stringDecrypt(String s, int key) {
        // Each pair of input characters becomes one byte: the first character's table index gives
        // the high four bits, the second's the low four; length / 2 drops an odd last character.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 74 the mask is 0x4A ^ 0x71 = 0x3B (59); each later byte becomes the
            // previous result XOR the input byte XOR the mask, so changing one input byte changes
            // every byte after it.
            byte mask = (byte) (key ^ 0x71);
            // Input shorter than two characters leaves the array empty, so bytes[0] throws and the
            // catch returns an empty result.
            byte last = (byte) (bytes[0] ^ 0x14);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            // Any failure, including in the charset lookup, is printed and turned into an empty
            // result, which callers cannot tell from real empty text.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //皮肤列表回调用的字符串还原
    public static String decodeSkinString(String s) {
        // Same pair-to-byte and chaining steps as stringDecrypt, with a fixed mask of 95 and 0x13
        // on the first byte.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 95;
            byte last = (byte) (bytes[0] ^ 0x13);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //英雄列表回调用的字符串还原
    public static String decodeHeroString(String s) {
        // Same steps again, with a fixed mask of 74 and 0x1e on the first byte.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 74;
            byte last = (byte) (bytes[0] ^ 0x1e);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
