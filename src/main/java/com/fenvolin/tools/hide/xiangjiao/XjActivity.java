/*
 * Builds the four section fragments into a pager and adds one bottom-bar item per icon, using the
 * item's index as its id. onMenuItemClick turns that id back into a page index. The options menu
 * holds a single search action.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.activity.NavigationClickListener;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityXjBinding;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The Xj video site: its four sections (XjOne to XjFour) as pages chosen by the bottom bar; the
 * toolbar's search action opens XjSearchActivity.
 */
public class XjActivity extends BaseActivity<ActivityXjBinding> {
    /**
     * One bar item per icon. The order must match the fragments list, because item i shows page i.
     */
    private static final int[] ICONS = {R.drawable.menu_ic_one, R.drawable.menu_ic_two, R.drawable.menu_ic_three, R.drawable.ic_more};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 26));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(7, this));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new XjOneFragment());
        fragments.add(new XjTwoFragment());
        fragments.add(new XjThreeFragment());
        fragments.add(new XjFourFragment());
        Menu menu = binding.bottomNavigationView.getMenu();
        for (int i = 0; i < ICONS.length; i++) {
            // Both the id and the order are i, so ids run from 0 to 3, matching the pager's
            // positions.
            menu.add(Menu.NONE, i, i, stringDecrypt("", 26)).setIcon(ICONS[i]);
        }
        // Swipes are off, so pages change only through the bottom bar.
        binding.viewPager.setUserInputEnabled(false);
        // A limit of 3 keeps all four pages alive once they have been created.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new LanZouViewPager2Adapter(this, fragments));
        binding.bottomNavigationView.setOnItemSelectedListener(item -> onMenuItemClick(this, item));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(stringDecrypt("", 26)).setIcon(R.drawable.menu_ic_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no id check, so whichever item is selected opens XjSearchActivity.
        startActivity(new Intent(context, XjSearchActivity.class));
        return true;
    }

    // A bottom tab shows the page of the same index.
    public static boolean onMenuItemClick(XjActivity activity, MenuItem item) {
        // Passing false switches pages without the scroll animation.
        activity.binding.viewPager.setCurrentItem(item.getItemId(), false);
        return true;
    }

    public static void onNavigationClick(XjActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Decodes hex-pair text like the other screens' stringDecrypt. The first byte is XORed with
     * 19, and each later byte with keyC ^ 0x2b and the decoded byte before it. With keyC 26 that
     * key is 0x1a ^ 0x2b = 0x31. Errors are printed and give an empty string.
     */
    public static String stringDecrypt(String encrypt, int keyC) {
        try {
            // 十六进制字符串转字节数组
            int len = encrypt.length();
            byte[] encryptByte = new byte[len / 2];
            char[] encrypttrunks = encrypt.toCharArray();
            for (int i = 0; i < len / 2; i++) {
                // i << 1 equals 2 * i, the pair's first character, which supplies the high four
                // bits.
                encryptByte[i] = (byte) ("".indexOf(encrypttrunks[i << 1]) << 4 | "".indexOf(encrypttrunks[(i << 1) + 1]));
            }
            // 循环解密
            byte cryptKey = (byte) (keyC ^ 0x2b);
            encryptByte[0] ^= 19;
            for (int t = 1; t < encryptByte.length; t++) {
                encryptByte[t] ^= encryptByte[t - 1] ^ cryptKey;
            }
            return new String(encryptByte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
