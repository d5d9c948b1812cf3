/*
 * Shows a searchable two-column grid of tools and opens the tool that is tapped. initActivity
 * splits one delimited string into names and turns each into a map holding its uppercased pinyin
 * initial, the full pinyin and the name. It sorts these maps with PriorityComparator and also
 * groups them into 26 letter buckets by matching each initial against titles. The sorted list
 * listmap1 feeds SearchToolAdapter, and the text watcher swaps the adapter's data between listmap1
 * and filter's matches. stringDecrypt produces every key and label string.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.SearchToolAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.click.ToolItemRouter;
import com.fenvolin.tools.databinding.ActivitySearchToolBinding;
import com.fenvolin.tools.utils.CharacterParser;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.PriorityComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SearchToolActivity extends BaseActivity<ActivitySearchToolBinding> {
    private CharacterParser characterParser;
    private PriorityComparator pinyinComparator;
    /**
     * List the adapter currently shows; it aliases listmap1 until filter replaces it with a new
     * list.
     */
    private ArrayList<HashMap<String, Object>> arrayList;
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * One bucket per entry of titles; the index of a title in titles is the index of its bucket.
     */
    private ArrayList<HashMap<String, Object>>[] datas = new ArrayList[26];
    private SearchToolAdapter adapter;
    String[] titles = {stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119),
            stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119),
            stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119),
            stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119),
            stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119),
            stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119),
            stringDecrypt("", 119), stringDecrypt("", 119), stringDecrypt("", 119)};

    @Override
    @SuppressLint("SimpleDateFormat")
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // One flag sets both the status bar font and the navigation icons, and it compares the
        // whole uiMode value rather than only its night bits.
        boolean isDark = getResources().getConfiguration().uiMode != 33;
        immersionBar.statusBarDarkFont(isDark);
        immersionBar.navigationBarDarkIcon(isDark);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 119));
        binding.ctl.setSubtitle(stringDecrypt("", 119));
        binding.toolbar.setNavigationOnClickListener(view -> {
            SearchToolActivity.this.onNavigationClick(view);
        });
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // The very large cache keeps bound item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);

        // Every bucket must exist before the grouping loop adds to it; titles and datas both hold
        // 26 entries, so the indexes line up.
        for (int i = 0; i < titles.length; i++) {
            datas[i] = new ArrayList<>();
        }

        //初始化utils
        characterParser = CharacterParser.INSTANCE;//获得拼音转换的类
        pinyinComparator = new PriorityComparator();

        String name = stringDecrypt("", 119);

        try {
            list.clear();
            listmap.clear();
            // Assigns a new list, so the clear above only empties the old one; filter later
            // compares this size with listmap1's.
            list = new ArrayList<String>(Arrays.asList(name.split(stringDecrypt("", 119))));
            for (int i = 0; i < list.size(); i++) {
                //汉字转换成拼音
                String pinyin = characterParser.getPinyin(list.get(i));
                pinyin = pinyin.toUpperCase();

                HashMap<String, Object> map = new HashMap<>();
                // An empty pinyin makes substring throw, which jumps to the catch and skips the
                // adapter setup below.
                map.put(stringDecrypt("", 119), pinyin.substring(0, 1));
                map.put(stringDecrypt("", 119), pinyin);
                map.put(stringDecrypt("", 119), list.get(i));

                listmap1.add(map);

            }
            //根据a-z进行排序源数据
            listmap1.sort(pinyinComparator);

            for (int i = 0; i < listmap1.size(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 119), String.valueOf(listmap1.get(i).get(stringDecrypt("", 119))));

                // The first title equal to b takes the entry; if no title matches, the entry joins
                // no bucket.
                String b = String.valueOf(listmap1.get(i).get(stringDecrypt("", 119)));
                int j1 = 0;
                while (j1 < titles.length) {
                    if (b.equals(titles[j1])) {
                        datas[j1].add(map);
                        break;
                    }
                    j1++;
                }
            }


            // Only non-empty buckets become section maps, and the sections keep the order of
            // titles.
            for (int i = 0; i < titles.length; i++) {
                if (datas[i].size() != 0) {

                    HashMap<String, Object> map = new HashMap<>();
                    map.put(stringDecrypt("", 119), titles[i]);
                    map.put(stringDecrypt("", 119), datas[i]);
                    data.add(map);
                }
            }

            // No copy is made, so arrayList and listmap1 are the same object until the first
            // filter call.
            arrayList = listmap1;
            // Animates the layout change caused by attaching the adapter below.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            adapter = new SearchToolAdapter(listmap1);

            adapter.setOnItemClickListener((view, position, item) -> onItemClick(view, (HashMap) item, position));
            //一排显示2列
            GridLayoutManager gm = new GridLayoutManager(context, 2);
            binding.rv.setLayoutManager(gm);
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /*
                 * 文本改变之前执行的方法
                 */
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 文本改变的时候执行的方法。
                 * 用TextUtils.isEmpty()判断输入框中的内容对象是否为null或者空。
                 */
                if (!TextUtils.isEmpty(s)) {
                    //在这里调用每次改变时需要调用的方法
                    filter(String.valueOf(s));
                } else {
                    // An empty query restores the full sorted list.
                    adapter.setData(listmap1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds a fresh result list on each call and only runs when listmap1 has one entry per split
     * name; otherwise the adapter keeps its data. Both sides are lowercased, so for values "Abc",
     * "xab" and "q", the keyword "AB" keeps the first two in sorted order.
     */
    public void filter(String keyword) {
        arrayList = new ArrayList<>();
        if (listmap1.size() == list.size()) {
            for (int i = 0; i < listmap1.size(); i++) {
                String name = String.valueOf(listmap1.get(i).get(stringDecrypt("", 119)));
                String toLowerCase = name.toLowerCase();
                if (toLowerCase.contains(keyword.toLowerCase())) {
                    arrayList.add(listmap1.get(i));
                }
            }
            adapter.setData(arrayList);
        }
    }


    public void onItemClick(View view, HashMap data, int position) {
        // String.valueOf turns a missing value into the text "null", which is then routed like any
        // other name.
        String name = String.valueOf(data.get(stringDecrypt("", 119)));
        ToolItemRouter.routeToolClick(context, name);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    // 解码混淆字符串：每两个字符组成一个字节，再用密钥做链式异或
    public static String stringDecrypt(String encrypted, int key) {
        try {
            // Two characters make one byte, so a trailing odd character is ignored.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // The position of the first character in the lookup string gives the high four
                // bits, and the position of the second, ORed in below, gives the low four bits.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 119 (0x77), the mask is 0x77 ^ 0x6f = 0x18.
            byte mask = (byte) (key ^ 0x6f);
            // Input shorter than two characters leaves the array empty, so this read throws and
            // the catch returns an empty string.
            byte prev = (byte) (bytes[0] ^ 0x6c);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                // Each output byte depends on the previous output byte. For raw bytes 0x70 and
                // 0x20 with mask 0x18, the first becomes 0x70 ^ 0x6c = 0x1c and the second 0x1c ^
                // 0x20 ^ 0x18 = 0x24.
                prev = (byte) (prev ^ bytes[index] ^ mask);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, including an unknown charset name, is printed, and the method returns
            // an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
