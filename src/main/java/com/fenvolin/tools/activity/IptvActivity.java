/*
 * Builds a searchable two-column grid of channel entries and opens a player for the tapped one.
 * initActivity styles the bars, splits one decoded source string into entries, derives an
 * uppercase sort key for each and sorts them. It then files each entry into one of 26 title
 * buckets and hands the full sorted list to ButtonAdapter. A text watcher swaps the adapter data
 * between the full list and the output of filter. A click passes parts of the stored entry to
 * PlayerActivity, and every literal here is produced at runtime by stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.ButtonAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityIptvBinding;
import com.fenvolin.tools.utils.CharacterParser;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.PriorityComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

    /**
     * listmap1 holds one map per parsed entry and is the full list that searches restore; listmap
     * is only cleared here.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Raw entries split from the source string; filter compares its size with listmap1 to check
     * that every entry was parsed.
     */
    private ArrayList<String> list= new ArrayList<>();
    private CharacterParser characterParser;
    private PriorityComparator pinyinComparator;
    private ButtonAdapter adapter;
    /**
     * Currently shown subset: listmap1 after setup, or a fresh filtered list after each search.
     */
    private ArrayList<HashMap<String, Object>> arrayList;
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    /**
     * One bucket per title, so titles must never have more than 26 entries or the setup loop
     * overruns this array.
     */
    private ArrayList<HashMap<String, Object>>[] datas = new ArrayList[26];

    String[] titles = new String[]{
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31),
            stringDecrypt("",31)
    };

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",31));
        binding.ctl.setSubtitle(stringDecrypt("",31));
        binding.toolbar.setNavigationOnClickListener((v)->onBackPressed());

        CommonUtils.setOutlineRadius(binding.rv, 10);
        // A very large cache keeps item views bound instead of recycling them, which suits a list
        // whose size is fixed after setup.
        binding.rv.setItemViewCacheSize(9999);

        for (int position = 0; position < titles.length; position++) { //создаем количество массивов с именами списка алфавита
            datas[position] = new ArrayList<>();
        }

        characterParser = CharacterParser.INSTANCE;
        pinyinComparator = new PriorityComparator();

        String source = stringDecrypt("",31);
        try {
            list.clear();
            listmap.clear();
            // Any exception from here to setAdapter, such as substring on an empty key, skips the
            // rest of the grid setup and is only logged.
            list = new ArrayList<String>(Arrays.asList(source.split(stringDecrypt("",31))));
            for (int position = 0; position < list.size(); position++)
            {
                // The key is whatever precedes the decoded marker in the entry, passed through
                // CharacterParser and uppercased; its first character is stored separately for
                // bucketing.
                String pinyin = characterParser.decryptString(CommonUtils.substringBetween(list.get(position), "", stringDecrypt("",31))).toUpperCase();
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("",31), pinyin.substring(0, 1));
                map.put(stringDecrypt("",31), pinyin);
                map.put(stringDecrypt("",31), list.get(position));
                listmap1.add(map);
            }
            // Sorting before bucketing means each bucket keeps the comparator's order.
            listmap1.sort(pinyinComparator);

            for (HashMap<String, Object> map : listmap1) {
                HashMap<String, Object> item = new HashMap<>();
                item.put(stringDecrypt("",31), String.valueOf(map.get(stringDecrypt("",31))));

                String mText = String.valueOf(map.get(stringDecrypt("",31)));
                // The first-character value must equal a title exactly, and only the first match
                // is used; entries matching no title stay in listmap1 but join no bucket.
                for (int position1 = 0; position1 < titles.length; position1++) {
                    if (mText.equals (titles[position1]))
                    {
                        datas[position1].add(item);
                        break;
                    }
                }
            }

            for (int position = 0; position < titles.length; position++) {

                // Empty buckets produce no section, so data only holds titles that have entries.
                if (datas[position].size() == 0) continue;

                HashMap<String, Object> item = new HashMap<>();
                item.put(stringDecrypt("",31), titles[position]);
                item.put(stringDecrypt("",31), datas[position]);
                data.add(item);
            }
            arrayList = listmap1;
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition()); //вкл анимацию прозрачности переключения
            // The grid shows the flat sorted list, not the sectioned data.
            adapter = new ButtonAdapter(listmap1);
            adapter.setOnItemClickListener((view, position, item) -> openPlayer(view, (HashMap) item, position));
            GridLayoutManager grid = new GridLayoutManager(context, 2);
            binding.rv.setLayoutManager(grid);
            binding.rv.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box restores the full list without filtering.
                if (TextUtils.isEmpty(s))
                { adapter.setData(listmap1);}
                else
                {
                    filter(String.valueOf(s));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Lowercases both sides, so typing "ab" matches a stored "CAB".
     */
    public void filter(String text) {
        arrayList = new ArrayList<>();
        // If any entry failed to parse, the sizes differ and the grid is left unchanged.
        if (listmap1.size() == list.size()) {
            for (int position = 0; position < listmap1.size(); position++) {
                if (String.valueOf(listmap1.get(position).get(stringDecrypt("",31))).toLowerCase().contains(text.toLowerCase())) {
                    arrayList.add(listmap1.get(position));
                }
            }
            adapter.setData(arrayList);
        }
    }

    public void openPlayer(View view, HashMap item, int position)
    {
        Intent intent = new Intent();
        // Two extras are cut from the same stored entry, one after a decoded marker and one before
        // another, plus a true flag.
        intent.putExtra(stringDecrypt("",31),CommonUtils.substringBetween(String.valueOf(item.get(stringDecrypt("",31))), stringDecrypt("",31), ""));
        intent.putExtra(stringDecrypt("",31),CommonUtils.substringBetween(String.valueOf(item.get(stringDecrypt("",31))), "", stringDecrypt("",31)));
        intent.putExtra(stringDecrypt("",31),true);
        intent.setClass(context, PlayerActivity.class);
        startActivity(intent);
    }


    /**
     * Turns a pair-encoded string into text and returns an empty string after logging any
     * exception.
     */
    public static String stringDecrypt(String key, int salt) {
        try {
            int length = key.length() / 2;
            char[] string = key.toCharArray();

            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // Each pair of characters becomes one byte, the first character's position in the
                // lookup string as the high nibble and the second's as the low one.
                bytes[i] = (byte) (("".indexOf(string[i*2]) << 4) | "".indexOf(string[i*2 + 1]));
            }
            // With salt 31 the mask is 31 ^ 13 = 18.
            byte mask = (byte) (salt ^ 0xd);
            byte k = (byte) (bytes[0] ^ 0x6b);
            bytes[0] = k;

            // each byte is chained with the previously decoded one
            for (int i = 1; i < length; i++) {
                // Chaining runs on the decoded previous byte, so with mask 18, a decoded 0x41
                // followed by encoded 0x10 yields 0x41 ^ 0x10 ^ 0x12 = 0x43.
                k = (byte) (k ^ bytes[i] ^ mask);
                bytes[i] = k;
            }
            // The charset name is passed as a string, so an unknown name throws and falls through
            // to the empty result.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
