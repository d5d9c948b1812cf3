/*
 * Builds the first home tab. It shows a banner of hot tools, a row of chips from the config's tool
 * list, and a four-entry menu grid. All data comes from static lists and maps on FirstActivity,
 * which onInitView reads and places into the binding's views in that order. The private click
 * handlers either route through ToolItemRouter, fire an implicit intent built from the clicked
 * map, or start the music, short-video or movie activity. The static onChipClick and
 * dispatchMenuClick methods expose those handlers and take the fragment as an explicit argument.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ListenerDispatcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.movie.activity.MovieActivity;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.tools.R;
import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.activity.ShortVideoActivity;
import com.fenvolin.tools.activity.ItemActionClickDispatcher;
import com.fenvolin.tools.adapter.BannerAdapter;
import com.fenvolin.tools.adapter.HomeOneAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.click.ToolItemRouter;
import com.fenvolin.tools.databinding.FragmentHomeOneBinding;
import com.fenvolin.tools.utils.StringHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOneFragment extends BaseFragment<FragmentHomeOneBinding> {
    /**
     * Holds the menu entries for the grid. onInitView only appends to this list and never clears
     * it, and it hands this same list instance to HomeOneAdapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    @SuppressLint({"RestrictedApi", "UnsafeOptInUsageError", "ResourceAsColor"})
    public void onInitView(Bundle savedInstanceState, FragmentHomeOneBinding binding, FragmentActivity requireActivity) {

       // One StringHolder is built per hot tool, and each of its four fields is read from that
       // tool's map by key. String.valueOf turns a missing key into the text "null".
       ArrayList<StringHolder> integerList = new ArrayList<>();
        for (int s = 0; s < FirstActivity.hotTools.size(); s++) {
            StringHolder s1 = new StringHolder();
            s1.content = String.valueOf(FirstActivity.hotTools.get(s).get(stringDecrypt("", 81)));
            s1.subtitle = String.valueOf(FirstActivity.hotTools.get(s).get(stringDecrypt("", 81)));
            s1.label = String.valueOf(FirstActivity.hotTools.get(s).get(stringDecrypt("", 81)));
            s1.title = String.valueOf(FirstActivity.hotTools.get(s).get(stringDecrypt("", 81)));

            integerList.add(s1);
            // The adapter is recreated with the growing list on every pass, so after the last tool
            // the banner shows all of them. With no hot tools, the banner is never given an
            // adapter.
            binding.banner.setAdapter(new BannerAdapter())
                    .create(integerList);
        }
        // Serialising the config entry and parsing it back re-types it as a fresh list of
        // HashMaps, whatever map class the config holds. Each chip therefore gets its own map.
        for (HashMap<String, Object> toolMap : (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 81))), new TypeToken<ArrayList<HashMap<String, Object> >>(){}.getType())) {
            //构建芯片
            Chip chip = (Chip) context.getLayoutInflater().inflate(R.layout.view_task_tag_chip, binding.group, false);
            chip.setText(String.valueOf(toolMap.get(stringDecrypt("", 81))));
            chip.setChipIconVisible(true);
            chip.setOnClickListener(new ItemActionClickDispatcher(this, toolMap, chip, 5));
            // The chip was inflated with attachToRoot false, so it joins the group only here,
            // after its text, icon and listener are set.
            binding.group.addView(chip);
        }

        // Each of the four menu entries holds two string values and an icon drawable under fixed
        // keys. Their insertion order is their order in listmap.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put(stringDecrypt("", 81), stringDecrypt("", 81));
        map1.put(stringDecrypt("", 81), stringDecrypt("", 81));
        map1.put(stringDecrypt("", 81), ContextCompat.getDrawable(context, R.drawable.icon_0));
        listmap.add(map1);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put(stringDecrypt("", 81), stringDecrypt("", 81));
        map2.put(stringDecrypt("", 81), stringDecrypt("", 81));
        map2.put(stringDecrypt("", 81), ContextCompat.getDrawable(context, R.drawable.icon_1));
        listmap.add(map2);


        HashMap<String, Object> map3 = new HashMap<>();
        map3.put(stringDecrypt("", 81), stringDecrypt("", 81));
        map3.put(stringDecrypt("", 81), stringDecrypt("", 81));
        map3.put(stringDecrypt("", 81), ContextCompat.getDrawable(context, R.drawable.f_0));
        listmap.add(map3);


        HashMap<String, Object> map9 = new HashMap<>();
        map9.put(stringDecrypt("", 81), stringDecrypt("", 81));
        map9.put(stringDecrypt("", 81), stringDecrypt("", 81));
        map9.put(stringDecrypt("", 81), ContextCompat.getDrawable(context, R.drawable.icon_2));
        listmap.add(map9);

        BaseAdapter adapter = new HomeOneAdapter(listmap);

        adapter.setOnItemClickListener(new ListenerDispatcher(25, this));
        // Keeps up to 999 off-screen item views cached, so scrolling back reuses them without
        // rebinding.
        binding.recyclerView.setItemViewCacheSize(999);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The map's type value alone decides the action. One value routes by the chip's visible text,
     * another fires an intent carrying the map's URI value, and any other value does nothing.
     */
    private void handleChipClick(HashMap toolMap, Chip chip, View v) {
        if (String.valueOf(toolMap.get(stringDecrypt("", 81))).equals(stringDecrypt("", 81))) {
            ToolItemRouter.routeToolClick(context, String.valueOf(chip.getText()));
        } else if (String.valueOf(toolMap.get(stringDecrypt("", 81))).equals(stringDecrypt("", 81))) {
            // startActivity throws ActivityNotFoundException when nothing can handle the intent.
            // The catch prints the error instead of letting the click crash the app.
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 81));
                intent.setData(Uri.parse(String.valueOf(toolMap.get(stringDecrypt("", 81)))));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each check is a separate if, so all four comparisons run. One branch passes the type string
     * itself to ToolItemRouter, the others start a fixed activity, and an unmatched type starts
     * nothing.
     */
    private void handleMenuClick(View view, HashMap adapterMap, int position) {
        String type = String.valueOf(adapterMap.get(stringDecrypt("", 81)));
        if (type.equals(stringDecrypt("", 81))) {
            Intent intent = new Intent(context, MusicActivity.class);
            startActivity(intent);
        }
        if (type.equals(stringDecrypt("", 81))) {
            Intent intent = new Intent(context, ShortVideoActivity.class);
            startActivity(intent);
        }
        if (type.equals(stringDecrypt("", 81))) {
            ToolItemRouter.routeToolClick(context, type);
        }
        if (type.equals(stringDecrypt("", 81))) {
            Intent intent = new Intent(context, MovieActivity.class);
            startActivity(intent);
        }
    }

    // Decodes a two-chars-per-byte encoded string with a rolling XOR key
    public static String stringDecrypt(String input, int seedSecret) {
        // Each output byte takes two input chars: the first char's position in the lookup alphabet
        // gives the high nibble and the second's the low nibble. An odd trailing char is ignored.
        try {
            int byteCount = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[byteCount];
            for (int i = 0; i < byteCount; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // With the seed 81 used throughout this class, the key is 81 ^ 87 = 6.
            byte key = (byte) (seedSecret ^ 87);
            byte previous = (byte) (bytes[0] ^ 83);
            bytes[0] = previous;
            // Each byte is XORed with the previously decoded byte and the key, so decoding must
            // run front to back. For example, previous 0x10, current 0x25 and key 6 give 0x10 ^
            // 0x25 ^ 0x06 = 0x33.
            for (int i = 1; i < byteCount; i++) {
                byte current = bytes[i];
                previous = (byte) (previous ^ current ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarder to the private menu handler, taking the fragment explicitly.
     */
    public static void dispatchMenuClick(HomeOneFragment fragment, View view, HashMap map, int position) {
        fragment.handleMenuClick(view, map, position);
    }

    /**
     * Static forwarder to the private chip handler, taking the fragment explicitly.
     */
    public static void onChipClick(HomeOneFragment fragment, HashMap tool, Chip tag, View v) {
        fragment.handleChipClick(tool, tag, v);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Nothing is deferred to lazy loading; all views are filled in onInitView.
     */
    @Override
    public void lazyLoad() {

    }
}
