/*
 * Shows a scrolling list of avatar items under a toolbar. On start it styles the status and
 * navigation bars for the current night mode and sets the toolbar title and subtitle. It rounds
 * the list's corners, then sends an HTTP request unless CommonUtils.isNamedInterfaceUp() is true.
 * The callback fills map and listmap through the static accessors below and attaches the adapter.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.graphics.drawable.SharedHelpers;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAvatarOneBinding;
import com.fenvolin.tools.utils.CommonUtils;

import http.HttpRequest2;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarOneActivity extends BaseActivity<ActivityAvatarOneBinding> {
    /**
     * Starts empty and holds the parsed reply; the callback replaces it twice.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // 33 = normal UI type with night mode on
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // Uses the same night-mode check, so the navigation bar icons match the status bar font.
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // init must run last, because it applies the settings made in the calls above.
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 92));
        binding.ctl.setSubtitle(stringDecrypt("", 92));
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // Keeps up to 999 item views off-screen, so scrolled-past items are not rebound.
        binding.rv.setItemViewCacheSize(999);
        // When this check is true, no request is sent and the list stays empty.
        if (!CommonUtils.isNamedInterfaceUp()) {
            HttpRequest2 request = SharedHelpers.newLoadingRequest(context);
            request.url = stringDecrypt("", 92);
            request.build().execute(new AvatarOneActivity$1(this));
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    // Decodes a hex string and reverses a running XOR keyed by k.
    public static String stringDecrypt(final String h, int k){
        try {
            int len = h.length() / 2;
            final char[] chars = h.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                 bytes[i] = (byte) (("").indexOf(chars[i * 2]) << 4 | ("").indexOf(chars[i * 2 + 1]));
            }
            // With k=92 the key is 57^92=101; the rest follows the callback's decoder with a seed
            // of 115.
            int key = 57 ^ k;
            int acc = 115;
            acc = acc ^ bytes[0];
            bytes[0] = (byte) acc;
            for (int j = 1; j < len; j++) {
                acc = acc ^ bytes[j] ^ key;
                bytes[j] = (byte) acc;
            }
            return new String(bytes, "");
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
    /**
     * Raw types are used here, so callers receive an unchecked map.
     */
    public static HashMap getMap (AvatarOneActivity _instance) {
        return _instance.map;
    }


    /**
     * Lets code outside the class trigger the private back-navigation handler.
     */
    public static void dispatchNavigationClick (AvatarOneActivity _instance, View v) {
        _instance.onNavigationClick(v);
    }


    /**
     * Replaces the map outright; a null value here makes the next getMap(...).get throw.
     */
    public static void setMap(AvatarOneActivity _instance, HashMap _value) {
        _instance.map = _value;
    }

    public static void setListmap(AvatarOneActivity _instance, ArrayList _value) {
        _instance.listmap = _value;
    }

    public static ArrayList getListmap (AvatarOneActivity _instance) {
        return _instance.listmap ;
    }

}
