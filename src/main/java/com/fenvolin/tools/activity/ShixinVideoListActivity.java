/*
 * Shows a video source's categories as swipeable tabs. Setup checks for a file under the app's
 * files directory, named from MainActivity.task, and calls finish() when it is missing. It then
 * sets the toolbar title from an intent extra and, unless CommonUtils.isNamedInterfaceUp() returns
 * true, shows the loading dialog and requests a URL built from another extra. The reply goes to
 * ShixinVideoListActivity$1, which fills titles and builds the pages through getTabTitles.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityXjCategoryBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.util.ArrayList;
import java.util.Objects;

import http.HttpRequest2;

/**
 * The categories of a video source (extras: its name and address) as tabs of ShixinVideoFragment,
 * built by ShixinVideoListActivity$1. Closes when the task is not done, as ShixinListActivity does.
 */
public class ShixinVideoListActivity extends BaseActivity<ActivityXjCategoryBinding> {
    /**
     * Written by the reply callback through getTabTitles and read when the tabs are labelled; the
     * activity does not clear it.
     */
    private final ArrayList<String> titles = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        if (!FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 15) + MainActivity.task.get(stringDecrypt("", 15)))) {
            // Only schedules the close; the title, back button and request below are still set up.
            finish();
        }
        binding.toolbar.setTitle(getIntent().getStringExtra(stringDecrypt("", 15)));
        setSupportActionBar(binding.toolbar);
        // Throws if setSupportActionBar did not leave an action bar, rather than failing later
        // without notice.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));
        // When this check returns true, no request is sent and no loading dialog is shown, so the
        // screen stays without tabs.
        if (!CommonUtils.isNamedInterfaceUp()) {
            CommonUtils.showLoadingDialog(context);
            HttpRequest2 request = new HttpRequest2();
            // A value taken from the intent extra plus a fixed suffix; a missing extra gives a URL
            // that starts with "null".
            request.url = getIntent().getStringExtra(stringDecrypt("", 15)) + stringDecrypt("", 15);
            request.build().enqueue(new ShixinVideoListActivity$1(this));
        }
    }

    /**
     * Static access to the private list for the reply callback, which is a separate class.
     */
    public static ArrayList<String> getTabTitles(ShixinVideoListActivity activity) {
        return activity.titles;
    }

    public static void onBackClick(ShixinVideoListActivity activity, View view) {
        activity.onBackPressed();
    }

    // 十六进制解码后逐字节异或还原
    public static String stringDecrypt(String encrypted, int seed) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Same scheme as ShixinVideoActivity's decoder, but with constants 0x61 and 0x1d, so
            // text encoded for one does not decode with the other.
            byte key = (byte) (seed ^ 0x61);
            byte current = (byte) (bytes[0] ^ 0x1d);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // current carries the previous decoded byte forward, so each byte depends on every
                // byte before it.
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
