/*
 * Shows a film search across several film sources. A fetched source list yields one
 * MovieSearchFragment per source, each given that source's address and the film name, and a side
 * list of source buttons. Swiping is disabled, so only a tap on a button changes the page:
 * handleItemClick moves the highlight and the page together. The source adapter exists only after
 * the reply arrives.
 */
package com.fenvolin.movie.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.movie.adapter.MovieButtonAdapter;
import com.fenvolin.movie.fragment.MovieSearchFragment;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityMovieSearchListBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest2;

/**
 * Searches the film named by the "name" extra in every film source: the source list beside the
 * pages picks the MovieSearchFragment shown.
 */
public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchListBinding> {
    /**
     * Null until the reply is handled; it is created together with the side list that can call
     * handleItemClick, so a click cannot come earlier.
     */
    private MovieButtonAdapter sourceAdapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // The film name titles the screen and is later passed to every source page.
        String name = getIntent().getStringExtra("name");
        binding.ctl.setTitle(name);
        binding.ctl.setSubtitle(stringDecrypt("", 35));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Shown before the request; both reply paths close it.
        CommonUtils.showLoadingDialog(context);
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 35);
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map = new Gson().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The chosen field is serialized and parsed again into a typed list of maps; a
                    // missing or malformed field ends in the catch below with no pages or buttons.
                    ArrayList<HashMap<String, Object>> sources = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 35))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    for (HashMap<String, Object> source : sources) {
                        Bundle args = new Bundle();
                        args.putString("url", String.valueOf(source.get(stringDecrypt("", 35))));
                        // Every page gets the same search text and differs only in its source
                        // address under "url".
                        args.putString("string", name);
                        Fragment fragment = new MovieSearchFragment();
                        fragment.setArguments(args);
                        fragments.add(fragment);
                    }
                    // With swiping off, the page changes only when a source in the side list is
                    // tapped.
                    binding.viewPager.setUserInputEnabled(false);
                    binding.viewPager.setAdapter(new LanZouViewPager2Adapter(MovieSearchActivity.this, fragments));
                    // The buttons are built from the same list as the pages, so button position
                    // and page index match.
                    sourceAdapter = new MovieButtonAdapter(sources);
                    sourceAdapter.setOnItemClickListener(new androidx.activity.result.ListenerDispatcher(5, MovieSearchActivity.this));
                    // Marks the first source, matching the pager's starting page 0.
                    sourceAdapter.setSelection(0);
                    binding.rv.setLayoutManager(new LinearLayoutManager(context));
                    binding.rv.setAdapter(sourceAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    // Bad JSON or a missing field is only logged; the screen then shows no
                    // sources.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request only closes the dialog.
                CommonUtils.loadingDialog.dismiss();
            }
        });
    }

    public static void handleItemClick(MovieSearchActivity activity, View view, HashMap item, int position) {
        // Highlight and page move together so the marked source always matches the shown page;
        // false skips the scroll animation.
        activity.sourceAdapter.setSelection(position);
        activity.binding.viewPager.setCurrentItem(position, false);
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            // Two characters form one byte, so an odd final character is ignored.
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
            // The byte key is 0x36 XOR key1; for key1 35 that is 0x15.
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                // Each byte is restored from the key and the previous restored byte, so an error
                // in one byte carries into all later bytes.
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is logged and an empty string is returned rather than thrown.
        return "";
    }
}
