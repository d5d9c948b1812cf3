/*
 * Builds the film home screen. After styling the bars it fetches a category list, makes one
 * MovieFragment per category with that category's address as its "url" argument, and shows the
 * fragments in a ViewPager2 with tabs. The categories field is filled in the reply and read again
 * by onTabSelected, so tab labels and pages come from one list in one order. A loading dialog
 * covers the request and closes on both success and failure.
 */
package com.fenvolin.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.movie.fragment.MovieFragment;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityMovieBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest2;

/**
 * Film home: one MovieFragment page per category of the fetched category list, in tabs.
 */
public class MovieActivity extends BaseActivity<ActivityMovieBinding> {
    /**
     * Replaced wholesale when the reply is parsed; empty until then.
     */
    private ArrayList<HashMap<String, Object>> categories = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status and navigation icons are used for every uiMode value except exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 27));
        binding.ctl.setSubtitle(stringDecrypt("", 27));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Shown before the request; both reply paths dismiss it through the shared
        // CommonUtils.loadingDialog.
        CommonUtils.showLoadingDialog(context);
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 27);
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map = new Gson().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The chosen field is turned back into JSON and parsed again so Gson yields a
                    // typed list of maps; a missing field or a non-list value ends in the catch
                    // below and no pages are built.
                    categories = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 27))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    for (HashMap<String, Object> category : categories) {
                        Bundle args = new Bundle();
                        // Each fragment gets only its category's address; String.valueOf turns a
                        // missing value into the text "null" instead of failing.
                        args.putString("url", String.valueOf(category.get(stringDecrypt("", 27))));
                        Fragment fragment = new MovieFragment();
                        fragment.setArguments(args);
                        fragments.add(fragment);
                    }
                    binding.viewPager.setAdapter(new LanZouViewPager2Adapter(MovieActivity.this, fragments));
                    // Attached only after the adapter is set, because the mediator builds its tabs
                    // from the adapter's pages.
                    new TabLayoutMediator(binding.tab, binding.viewPager, new androidx.constraintlayout.core.state.CallbackDispatcher(7, MovieActivity.this)).attach();
                } catch (JsonSyntaxException | NullPointerException e) {
                    // Malformed JSON or a missing field is only logged, leaving the pager without
                    // pages.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only the dialog closes, so the screen stays without tabs.
                CommonUtils.loadingDialog.dismiss();
            }
        });
    }

    public static void onTabSelected(MovieActivity activity, TabLayout.Tab tab, int position) {
        // Reads the label from the category at the tab's position, the same index its page was
        // built from.
        tab.setText(String.valueOf(activity.categories.get(position).get(stringDecrypt("", 27))));
    }

    // A tapped film is searched for in the film sources.
    public static void onItemClicked(MovieActivity activity, View view, HashMap item, int position) {
        // The item's "title" becomes the "name" extra that MovieSearchActivity reads as its search
        // text.
        activity.startActivity(new Intent(activity.context, MovieSearchActivity.class).putExtra("name", String.valueOf(item.get("title"))));
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            // Two characters make one byte, so an odd final character is dropped.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                // The first character's position in the lookup alphabet gives the high four bits,
                // the second's the low four.
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // The byte key is 0x36 XOR key1; for key1 27 that is 0x2D.
            byte decryKey = (byte) (0x36 ^ key1);
            // The first byte is undone with a fixed value rather than the key.
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                // Each byte is undone with the key and with the already restored byte before it,
                // so one wrong byte spoils every byte after it.
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is logged and an empty string returned instead of an exception.
        return "";
    }
}
