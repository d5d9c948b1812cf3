/*
 * Builds the collapsing toolbar and a two-column grid. Unless CommonUtils.isNamedInterfaceUp()
 * returns true, it then sends one request, and WallpaperOneActivity$1 turns the reply into the
 * grid's adapter. When that check returns true, no request is sent and the grid stays empty.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.graphics.drawable.SharedHelpers;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityWallpaperOneBinding;
import com.fenvolin.tools.utils.CommonUtils;

import http.HttpRequest2;

/**
 * Wallpaper categories (WallpaperOneActivity$1 lists them); a category opens WallpaperTwoActivity.
 */
public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 85));
        binding.ctl.setSubtitle(stringDecrypt("", 85));
        // Case 3 of ScreenActionDispatcher receives this screen for the back arrow.
        binding.toolbar.setNavigationOnClickListener(new ScreenActionDispatcher(3, this));
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // A cache size of 999 keeps that many off-screen rows bound instead of rebinding them
        // while scrolling.
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
        if (!CommonUtils.isNamedInterfaceUp()) {
            // SharedHelpers.newLoadingRequest takes the context and returns the request, which is
            // then given its URL and queued. WallpaperOneActivity$1 closes
            // CommonUtils.loadingDialog on both success and failure.
            HttpRequest2 request = SharedHelpers.newLoadingRequest(context);
            request.url = stringDecrypt("", 85);
            request.build().enqueue(new WallpaperOneActivity$1(this));
        }
    }

    public static void handleClick(WallpaperOneActivity activity, View view) {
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
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
