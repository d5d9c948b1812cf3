/*
 * Sets up a collapsing title bar and a ViewPager2 holding wallpaper, icon and sticker fragments,
 * which a TabLayoutMediator links to the tab bar. Titles, fragment arguments and tab labels all
 * come from stringDecrypt with key 42. The back arrow ends in an ordinary back press in
 * onImageClick.
 */
package com.fenvolin.tools;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityImageBinding;
import com.fenvolin.tools.fragment.IconFragment;
import com.fenvolin.tools.fragment.StickerFragment;
import com.fenvolin.tools.fragment.WallFragment;

import java.util.ArrayList;

import app.dispatch.ListenerAdapter;

/** Pictures in tabs: wallpapers, icons and stickers. */
public class ImageActivity extends BaseActivity<ActivityImageBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 42));
        binding.ctl.setSubtitle(stringDecrypt("", 42));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(2, this));
        ArrayList<Fragment> fragments = new ArrayList<>();
        // WallFragment takes an extra false flag; the icon and sticker fragments take only the
        // text.
        fragments.add(new WallFragment(stringDecrypt("", 42), false));
        fragments.add(new IconFragment(stringDecrypt("", 42)));
        fragments.add(new StickerFragment(stringDecrypt("", 42)));
        // With the limit equal to the page count, all three fragments stay alive after creation,
        // so switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new LanZouViewPager2Adapter(this, fragments));
        // attach must follow setAdapter, because the mediator needs the adapter to create one tab
        // per page.
        new TabLayoutMediator(binding.tab, binding.viewPager, new ListenerAdapter(6, this)).attach();
    }

    public static void setupTab(ImageActivity activity, TabLayout.Tab tab, int position) {
        // position is not used, so every tab receives the same label.
        tab.setText(stringDecrypt("", 42));
    }

    public static void onImageClick(ImageActivity activity, View view) {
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
                // Two characters form one byte: the index of the first in the lookup string
                // supplies the high four bits, the index of the second the low four.
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // Key 42 gives decryKey 0x36 ^ 0x2A = 0x1C. Each later byte is XORed with it and with
            // the byte decoded just before.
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
