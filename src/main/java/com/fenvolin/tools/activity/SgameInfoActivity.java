/*
 * Fetches a JSON list of records once at start and shows it in a single rounded list whose item
 * clicks go to a handler bound to this activity. The request comes from a shared loading helper,
 * and the shared loading dialog is dismissed on both success and failure. Nothing is fetched while
 * CommonUtils.isNamedInterfaceUp() returns true. Two static helpers rebuild the title, subtitle
 * and URL text from hex strings.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.SgameQueryAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivitySgameQueryBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class SgameInfoActivity extends BaseActivity<ActivitySgameQueryBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String[] skin_name;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 89));
        binding.ctl.setSubtitle(stringDecrypt("", 89));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // A fixed cache of 999 keeps up to that many row views from being recycled.
        binding.rv.setItemViewCacheSize(999);
        if (!CommonUtils.isNamedInterfaceUp()) {
            // Unlike the skin screen, no user-agent header is added to this request.
            HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
            request.url = stringDecrypt("", 89);
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public void onSuccess(Object o) {
                    String json = (String) o;
                    // The dialog is dismissed before parsing, so it closes even when parsing
                    // fails.
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        Gson gson = new Gson();
                        Type hashMapType = new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType();
                        // Gson stores JSON numbers in these maps as Double.
                        ArrayList<HashMap<String, Object>> listmap3 = gson.fromJson(json, hashMapType);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new SgameQueryAdapter(listmap3);
                        // Item clicks go through a dispatcher created with code 20 and a handler
                        // bound to this activity.
                        adapter.setOnItemClickListener(new androidx.activity.result.ScreenCallbackDispatcher(20, new SgameInfoActivity$1(SgameInfoActivity.this)));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed request only closes the dialog, so the list stays empty.
                    CommonUtils.loadingDialog.dismiss();
                }
            });
        }
    }

    public void onNavigationClick(View view) {
        onBackPressed();
    }

    //把十六进制字符串转成字节，再按异或链还原
    public static String stringDecrypt(String s, int key) {
        // Each pair of characters becomes one byte through its table index, high four bits then
        // low four; an odd last character is dropped.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 89 the mask is 0x59 ^ 0x2b = 0x72 (114); the first byte is XORed with 0x39
            // and each later byte with the previous result and the mask.
            byte mask = (byte) (key ^ 0x2b);
            byte last = (byte) (bytes[0] ^ 0x39);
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

    //资讯列表回调用的字符串还原
    public static String decodeCallbackString(String s) {
        // Same steps as stringDecrypt with a fixed mask of 68 and 0x36 on the first byte; a short
        // input or any failure yields an empty result.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 68;
            byte last = (byte) (bytes[0] ^ 0x36);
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
