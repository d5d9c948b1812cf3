/*
 * Reads the search words from the launching intent, then loads results through the refresh layout.
 * Refresh resets page to 1 and load-more increments it, and both then call loadPage. The reply is
 * unwrapped twice to reach the article list. Page 1 replaces listmap and sets a new adapter, while
 * later pages append to listmap and report the inserted range. A failed load-more rolls page back,
 * so the next pull asks for the same page again.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.net.Uri;
import android.os.Bundle;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityXjListBinding;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;

/** Articles of the Cgw feed matching the words given by Cgw1Activity, page by page. */
public class CgwSearchActivity extends BaseActivity<ActivityXjListBinding> {
    /**
     * The 1-based page to request. The value 1 means a fresh list rather than an appended one.
     */
    private int page = 1;
    private String keyword;
    /**
     * Shared with the adapter from page 1 on, so items appended here are what the adapter shows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        keyword = getIntent().getStringExtra(stringDecrypt("", 71));
        binding.toolbar.setTitle(keyword);
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.srl.setOnRefreshListener(layout -> onRefresh(this, (SmartRefreshLayout) layout));
        binding.srl.setOnLoadMoreListener(layout -> onItemSelected(this, layout));
        // Triggers the refresh listener at once, so the first page loads without a pull.
        binding.srl.autoRefresh(0);
    }

    public static void onRefresh(CgwSearchActivity activity, SmartRefreshLayout layout) {
        activity.page = 1;
        activity.loadPage();
    }

    // Pull-up: the next page.
    public static void onItemSelected(CgwSearchActivity activity, RefreshLayout layout) {
        activity.page++;
        activity.loadPage();
    }

    private void loadPage() {
        // Captured so the reply handles the page it asked for, even if page changes before the
        // reply arrives, for example after a second pull-up.
        int requested = page;
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 71) + requested + stringDecrypt("", 71) + Uri.encode(keyword);
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                // The refresh or load-more animation is ended before parsing, so a bad body still
                // stops it.
                if (requested == 1) {
                    binding.srl.finishRefresh(true);
                } else {
                    binding.srl.finishLoadMore(true);
                }
                try {
                    HashMap<String, Object> map = new Gson().fromJson((String) o, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The list sits one object deeper. The outer map's value is parsed again as a
                    // map, and then its value as a list.
                    map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 71))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 71))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    if (requested == 1) {
                        listmap = list;
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        binding.rv.setAdapter(new CgwOneListAdapter(listmap));
                    } else {
                        listmap.addAll(list);
                        // Example: with 20 items held and 10 arriving, the size becomes 30 and the
                        // inserted range starts at 20 with a count of 10.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - list.size(), list.size());
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                if (requested == 1) {
                    binding.srl.finishRefresh(false);
                } else {
                    // Undoes the increment from onItemSelected, so the failed page is requested
                    // again next time. A failed first page leaves page at 1.
                    page--;
                    binding.srl.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Uses the same hex-pair decoding as Cgw1Activity.stringDecrypt but with its own constants.
     * The first byte is XORed with 0x55 and the chain key is numb1 ^ 0x3b, so key 71 gives 0x47 ^
     * 0x3b = 0x7c. Errors are printed and yield an empty string.
     */
    public static String stringDecrypt(String data, int numb1) {
        try {
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("".indexOf(dataChars[i * 2]) << 4) | "".indexOf(dataChars[i * 2 + 1])));
            }
            byte key = (byte) (numb1 ^ 0x3b);
            bytes[0] = (byte) (bytes[0] ^ 0x55);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
