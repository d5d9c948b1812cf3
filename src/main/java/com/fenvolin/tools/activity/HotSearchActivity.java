/*
 * Builds a five-page swipe screen in which each page is a HotSearchFragment bound to one url
 * entry, with tab labels taken from a parallel title list. Every visible string is decoded at run
 * time by stringDecrypt. initActivity styles the system bars, wires the toolbar, fills the
 * fragment and title lists in matching order, and sets the pager adapter before the mediator links
 * the tabs to the pages.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityHotSearchBinding;
import com.fenvolin.tools.fragment.HotSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class HotSearchActivity extends BaseActivity<ActivityHotSearchBinding> {
    /**
     * Entries are decoded once, when the activity object is created. url[i] feeds the i-th
     * fragment.
     */
    private String[] url = {
            stringDecrypt("", 117),
            stringDecrypt("", 117),
            stringDecrypt("", 117),
            stringDecrypt("", 117),
            stringDecrypt("", 117),
            stringDecrypt("", 117)
    };

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String str, int key) {
        try {
            // Two hex characters make one byte, so the output is half the input length and an odd
            // trailing character is dropped.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                bytes[j] = (byte) ("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4));
            }
            // Only the low eight bits survive the cast. With key 117 the mask is 117 ^ 48 = 69.
            byte mask = (byte) (key ^ 48);
            byte value = (byte) (bytes[0] ^ 123);
            bytes[0] = value;
            for (int j = 1; j < length; j++) {
                // Each byte is XORed with the previous decoded byte and the mask, so the bytes
                // must be decoded in order. For example, raw 0x7C then 0x45 give 0x7C ^ 123 =
                // 0x07, then 0x07 ^ 0x45 ^ 69 = 0x07.
                value = (byte) (value ^ bytes[j] ^ mask);
                bytes[j] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as input too short to index, is printed and becomes an empty
            // string instead of reaching the caller.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The list must hold a CharSequence at every position the tabs can report, or the get or the
     * cast throws.
     */
    public static void setTabTitle(List list, TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) list.get(position));
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Status-bar font and navigation icons are dark unless uiMode equals 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 117));
        binding.ctl.setSubtitle(stringDecrypt("", 117));
        binding.toolbar.setNavigationOnClickListener((view) -> onBackPressed());
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add(stringDecrypt("", 117));
        titles.add(stringDecrypt("", 117));
        titles.add(stringDecrypt("", 117));
        titles.add(stringDecrypt("", 117));
        titles.add(stringDecrypt("", 117));
        // Fragment order must match title order, because tabs and pages pair up by position.
        fragments.add(new HotSearchFragment(url[0]));
        fragments.add(new HotSearchFragment(url[1]));
        fragments.add(new HotSearchFragment(url[2]));
        fragments.add(new HotSearchFragment(url[3]));
        fragments.add(new HotSearchFragment(url[4]));
        LanZouViewPager2Adapter adapter = new LanZouViewPager2Adapter(this, fragments);
        binding.viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so nearby pages are not rebuilt
        // on every swipe.
        binding.viewPager.setOffscreenPageLimit(2);
        // The adapter must already be set, because TabLayoutMediator.attach throws when the
        // ViewPager2 has none.
        new TabLayoutMediator(binding.tab, binding.viewPager, new TabConfigurator(titles, 1)).attach();
    }
}
