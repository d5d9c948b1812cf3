/*
 * Builds a six-tab screen where each tab holds an AvatarFragment, under a collapsing toolbar whose
 * title, subtitle, tab labels and fragment arguments all come from stringDecrypt. initActivity
 * styles the system bars, fills two parallel lists, gives the fragments to a
 * LanZouViewPager2Adapter and links the pager to the tab strip with a TabLayoutMediator.
 * configureTab sets a tab's label by position, and dispatchBackClick reaches onBackPressed through
 * handleBackClick.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAvatarBinding;
import com.fenvolin.tools.fragment.AvatarFragment;

import java.util.ArrayList;
import java.util.List;

import listener.CopyClickListener;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // Dark status bar text and dark navigation icons are used whenever uiMode is anything
        // other than exactly 33, including values that differ from 33 only in unrelated bits.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 51));
        binding.ctl.setSubtitle(stringDecrypt("", 51));

        binding.toolbar.setNavigationOnClickListener(new CopyClickListener(4, this));

        // Both lists are filled in the same order, so the label at index n belongs to the fragment
        // at index n; they must keep equal length or a label lookup runs past the end of tabList.
        ArrayList<Fragment> frgList = new ArrayList<>();
        ArrayList<String> tabList = new ArrayList<>();

        tabList.add(stringDecrypt("", 51));
        tabList.add(stringDecrypt("", 51));
        tabList.add(stringDecrypt("", 51));
        tabList.add(stringDecrypt("", 51));
        tabList.add(stringDecrypt("", 51));
        tabList.add(stringDecrypt("", 51));

        frgList.add(new AvatarFragment(stringDecrypt("", 51)));
        frgList.add(new AvatarFragment(stringDecrypt("", 51)));
        frgList.add(new AvatarFragment(stringDecrypt("", 51)));
        frgList.add(new AvatarFragment(stringDecrypt("", 51)));
        frgList.add(new AvatarFragment(stringDecrypt("", 51)));
        frgList.add(new AvatarFragment(stringDecrypt("", 51)));

        LanZouViewPager2Adapter adapter = new LanZouViewPager2Adapter(this, frgList);

        binding.viewPager.setAdapter(adapter);
        // Pages up to two positions either side of the current one stay created, so a swipe to a
        // neighbour does not rebuild its fragment.
        binding.viewPager.setOffscreenPageLimit(2);

        new TabLayoutMediator(binding.tab, binding.viewPager, new TabConfigurator(tabList,0)).attach();
    }

    private static void setTabTitle(final List<String> titles, TabLayout.Tab tab, int position) {
        // Throws IndexOutOfBoundsException when position is not below titles.size().
        tab.setText(titles.get(position));
    }

    public static void configureTab(List<String> titles, TabLayout.Tab tab, int position) {
        setTabTitle(titles, tab, position);
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    public static void dispatchBackClick(AvatarActivity activity, View view) {
        activity.handleBackClick(view);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from attackCode.
    public static String stringDecrypt(String input, int attackCode) {
        String caozuomi = "";
        int keycode = (byte) (attackCode ^ 0x3a);
        try {
            // Halving drops any odd trailing character; each remaining pair becomes one byte, with
            // the first character's index in caozuomi as the high nibble and the second's as the
            // low nibble.
            int bytelen = input.length();
            bytelen /= 2;

            char[] temps = input.toCharArray();
            byte[] chars = new byte[bytelen];
            for (int i1 = 0; i1 < bytelen; i1++) {
                chars[i1] = (byte) ((caozuomi.indexOf(temps[i1 * 2]) << 4) | caozuomi.indexOf(temps[i1 * 2 + 1]));
            }
            // With empty input chars has length zero, so this index throws and the catch returns
            // an empty string.
            chars[0] = (byte) (chars[0] ^ 0x35);
            for (int i = 1; i < chars.length; i++) {
                // chars[i - 1] already holds the decoded previous byte, so every output byte
                // depends on all the decoded bytes before it.
                chars[i] = (byte) (chars[i] ^ keycode ^ chars[i - 1]);
            }
            String ret = new String(chars, caozuomi);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
