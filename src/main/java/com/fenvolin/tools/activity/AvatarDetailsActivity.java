/*
 * Shows the entries of one item page: the toolbar title comes from an intent extra, and the page
 * address, also from an intent extra, is fetched with HttpRequest2. The reply is handed to
 * AvatarDetailsActivity$1, which fills list, map and listmap through the static accessors at the
 * bottom and then sets the RecyclerView adapter. The subtitle stays empty until that reply
 * arrives.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAvatarDetailsBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest2;

public class AvatarDetailsActivity extends BaseActivity<ActivityAvatarDetailsBinding> {
    /**
     * Holds the most recently built row map; the callback replaces it once per item.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Backing list for the adapter; rows are only ever appended to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Raw response pieces, one per row, replaced as a whole on each response.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 51)));
        // Cleared so the subtitle is empty until the response callback sets it.
        binding.ctl.setSubtitle("");

        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.sidesheet.ActionClickDispatcher(7, this));

        CommonUtils.setOutlineRadius(binding.rv, 10);

        // Keeps up to 999 off-screen item views cached instead of recycling them, trading memory
        // for no rebinding while scrolling.
        binding.rv.setItemViewCacheSize(999);

        HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
        // The request address comes straight from the launching intent; a missing extra leaves url
        // null.
        request.url = getIntent().getStringExtra(stringDecrypt("", 51));
        // The request runs asynchronously, so initActivity returns before any rows exist.
        request.execute().enqueue(new AvatarDetailsActivity$1(this));
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    public static void dispatchBackClick(AvatarDetailsActivity activity, View view) {
        activity.handleBackClick(view);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from attackCode.
    public static String stringDecrypt(String input, int attackCode) {
        String caozuomi = "";
        // Only the low eight bits of keycode affect the result, because every XOR below is cast
        // back to byte.
        int keycode = (byte) ('a' ^ attackCode);
        try {
            int bytelen = input.length();
            bytelen /= 2;

            char[] temps = input.toCharArray();
            byte[] chars = new byte[bytelen];
            for (int i1 = 0; i1 < bytelen; i1++) {
                chars[i1] = (byte) ((caozuomi.indexOf(temps[i1 * 2]) << 4) | caozuomi.indexOf(temps[i1 * 2 + 1]));
            }
            // Empty input throws here and the catch returns an empty string.
            chars[0] = (byte) (chars[0] ^ 0x47);
            for (int i = 1; i < chars.length; i++) {
                chars[i] = (byte) (chars[i] ^ keycode ^ chars[i - 1]);
            }
            String ret = new String(chars, caozuomi);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Accessors used by the response callback.
    public static ArrayList getListmap(AvatarDetailsActivity activity) {
        return activity.listmap;
    }

    public static void setMap(AvatarDetailsActivity activity, HashMap map) {
        activity.map = map;
    }

    public static void setList(AvatarDetailsActivity activity, ArrayList list) {
        activity.list = list;
    }

    public static HashMap getMap(AvatarDetailsActivity activity) {
        return activity.map;
    }

    public static ArrayList getList(AvatarDetailsActivity activity) {
        return activity.list;
    }
}
