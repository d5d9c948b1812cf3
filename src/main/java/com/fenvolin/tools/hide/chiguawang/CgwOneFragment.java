/*
 * Builds a four-tab pager from a JSON list passed as a fragment argument. onInitView picks a
 * nested list out of the second top-level entry and makes a CgwOneListFragment for each of its
 * first four items, each given that item's JSON as its argument. It stores each item's title for
 * the tab mediator, which calls bindTab on each tab to set its text. stringDecrypt supplies the
 * argument and map keys.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentCgwOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class CgwOneFragment extends BaseFragment<FragmentCgwOneBinding> {

    int ye = 1;


    /**
     * After onInitView this holds the nested list, not the top-level one.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * fragments and strings are filled in the same loop, so a page index and a tab position point
     * to the same item.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();


    private String data;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentCgwOneBinding binding, FragmentActivity mActivity) {
        if (getArguments() != null) {
            // Without arguments data stays null and the parsing below has nothing to read.
            data = getArguments().getString(stringDecrypt("", 9));
        }
        listmap = new Gson().fromJson(data, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The top-level list needs at least two entries; the entry at index 1 holds the nested
        // list, which is re-parsed to get plain HashMaps.
        listmap = new Gson().fromJson(new Gson().toJson(listmap.get(1).get(stringDecrypt("", 9))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Exactly four pages are built, so the nested list must have at least four items or get
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            bundle.putString(stringDecrypt("", 9), new Gson().toJson((listmap.get(i).get(stringDecrypt("", 9)))));
            Fragment fragment = new CgwOneListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            strings.add(String.valueOf(listmap.get(i).get(stringDecrypt("", 9))));
        }
        // 设置 Adapter
        LanZouViewPager2Adapter ViewPager2Adapter = new LanZouViewPager2Adapter(context, fragments);
        // 设置缓存
        binding.viewPager.setOffscreenPageLimit(3);
        // An offscreen limit of 3 on each side keeps all four pages attached once loaded.
        binding.viewPager.setAdapter(ViewPager2Adapter);
        // 关联 TabLayout 和 ViewPager
        new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> {
            // 设置 Tab 标题
            bindTab(tab, position);
        }).attach();
    }

    /**
     * 懒加载
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * 绑定 Tab
     */
    private void bindTab(TabLayout.Tab tab, int position) {
        // Positions come from the mediator and match the order of strings.
        tab.setText(strings.get(position));
    }

    /**
     * Same pair-to-byte chained XOR as the detail screen, but with other constants: the first byte
     * is XORed with 90 and the mask is key ^ 108, so key 9 gives 9 ^ 108 = 101.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((
                        ("".indexOf(dataChars[(i * 2)]) << 4)
                                | "".indexOf(dataChars[((i * 2) + 1)])));
            }
            byte keyByte = (byte) (key ^ 108);
            byte deData = (byte) (bytes[0] ^ 90);
            bytes[0] = deData;
            for (int i = 1; i < len; i++) {
                deData = (byte) (deData ^ bytes[i] ^ keyByte);
                bytes[i] = deData;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static forwarder that lets outside code reach the private bindTab.
     */
    public static void configureTab(CgwOneFragment fragment, TabLayout.Tab tab, int position) {
        fragment.bindTab(tab, position);
    }
}
