/*
 * Fills the list binding.rv with songs from three remote JSON endpoints: a paged keyword search, a
 * song list by id and a chart by id. Each loader shows the loading dialog and enqueues an
 * HttpRequest2. On success it dismisses the dialog, parses the rows with Gson into the shared
 * listmap and installs a new adapter with click dispatchers. Only the search enables load-more on
 * binding.srl, and runSearch, reached through the static loadMore, fetches the next page and
 * appends it to listmap. The page counter and listmap are the state shared between a search and
 * its later pages.
 */
package com.fenvolin.music.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ItemCallbackDispatcher;
import androidx.navigation.ui.MusicListCallback;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.music.adapter.MusicAdapter;
import com.fenvolin.music.adapter.MusicBangListAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentMusicListBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.dispatch.CallbackDispatcher;
import app.dispatch.CallbackRouter;
import app.dispatch.EventDispatcher;

import http.HttpRequest2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {
    @Override
    public void onInitView(Bundle bundle, FragmentMusicListBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached, so scrolling back shows them without
        // rebinding.
        binding.rv.setItemViewCacheSize(9999);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Zero-based page index sent as pn. SearchSong resets it to 0 and runSearch raises it before
     * each request, so load-mores ask for pages 1, 2, 3 and so on.
     */
    private int page = 0;
    /**
     * Rows currently shown. Each full load replaces it, and runSearch appends a page to it and
     * then reports the inserted range to the adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Starts a new search for key: it asks for page 0 with 30 rows (rn=30) and replaces the list
     * and adapter on success. It then turns on load-more with a listener that is given the key.
     */
    public void SearchSong(String key) {
        CommonUtils.showLoadingDialog(context);
        page = 0;
        HttpRequest2 httpRequest = new HttpRequest2();
        // The key is percent-encoded so spaces or '&' in it stay part of the search term.
        httpRequest.url = "https://search.kuwo.cn/r.s?client=kt&pn=" + page + "&rn=30&all=" + Uri.encode(key) + "&vipver=1&ft=music&encoding=utf8&rformat=json&mobi=1";
        httpRequest.build().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object str) {
                String result = (String) str;
                // Dismissing before parsing closes the dialog even when the body can't be parsed.
                CommonUtils.loadingDialog.dismiss();
                try {
                    // A null body makes fromJson return null, so map.get throws
                    // NullPointerException, which the catch below takes.
                    HashMap<String, Object> map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The "abslist" value is written back to JSON and read again to get a typed
                    // list of maps. If the key is absent, toJson gives "null" and listmap becomes
                    // null.
                    listmap = new Gson().fromJson(new Gson().toJson(map.get("abslist")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Called before setAdapter so the swap to the new rows is animated.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicAdapter musicAdapter = new MusicAdapter(listmap);
                    // Item clicks and more clicks each get a dispatcher built around its own
                    // MusicListFragment$4 for this fragment.
                    musicAdapter.setOnItemClickListener(new ItemCallbackDispatcher(7, new MusicListFragment$4(MusicListFragment.this)));
                    musicAdapter.setOnMoreClickListener(new EventDispatcher(6, new MusicListFragment$4(MusicListFragment.this)));
                    binding.rv.setAdapter(musicAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception e) {
                CommonUtils.loadingDialog.dismiss();
            }
        });
        // Set right after enqueue, without waiting for the first page to arrive.
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnLoadMoreListener(new MusicListCallback(6, this, key));
    }

    /**
     * Loads up to 1000 songs (pn=0, rn=1000) of the song list with id key in one request, reading
     * them from data.musiclist. Load-more is switched off at the end.
     */
    public void getMusicList(String key) {
        CommonUtils.showLoadingDialog(context);
        HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.url = "https://mobilist.kuwo.cn/list.s?type=songlist&id=" + key + "&pn=0&rn=1000";
        httpRequest.build().enqueue(new ResultCallback(2) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(Object str) {
                String result = (String) str;
                CommonUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Unlike the search, the rows sit one level deeper: the "musiclist" array is
                    // inside the "data" object.
                    HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(map.get("data")), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = new Gson().fromJson(new Gson().toJson(data.get("musiclist")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicAdapter musicAdapter = new MusicAdapter(listmap);
                    musicAdapter.setOnItemClickListener(new CallbackDispatcher(3, new MusicListFragment$1(MusicListFragment.this)));
                    musicAdapter.setOnMoreClickListener(new androidx.activity.result.ListenerDispatcher(7, new MusicListFragment$1(MusicListFragment.this)));
                    binding.rv.setAdapter(musicAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception p1) {
                CommonUtils.loadingDialog.dismiss();
            }
        });
        binding.srl.setEnableLoadMore(false);
    }

    /**
     * Same flow as getMusicList for the chart with id key, except that "musiclist" is at the top
     * level and rows are shown by MusicBangListAdapter.
     */
    public void getBangList(String key) {
        CommonUtils.showLoadingDialog(context);
        HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.url = "http://kbangserver.kuwo.cn/ksong.s?from=pc&type=bang&id=" + key + "&pn=0&rn=1000";
        httpRequest.build().enqueue(new ResultCallback(2) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(Object str) {
                String result = (String) str;
                CommonUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = new Gson().fromJson(new Gson().toJson(map.get("musiclist")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicBangListAdapter musicAdapter = new MusicBangListAdapter(listmap);
                    musicAdapter.setOnItemClickListener(new androidx.activity.result.ScreenCallbackDispatcher(8, new MusicListFragment$3(MusicListFragment.this)));
                    musicAdapter.setOnMoreClickListener(new CallbackRouter(4, new MusicListFragment$3(MusicListFragment.this)));
                    binding.rv.setAdapter(musicAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception e) {
                CommonUtils.loadingDialog.dismiss();
            }
        });
        binding.srl.setEnableLoadMore(false);
    }

    // Static entry points for the listener classes
    public static ArrayList<HashMap<String, Object>> getListmap(MusicListFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Forwards to runSearch with the refresh layout whose load-more footer it finishes.
     */
    public static void loadMore(MusicListFragment fragment, String key, RefreshLayout refreshLayout) {
        fragment.runSearch(key, refreshLayout);
    }

    /**
     * Replaces only the field; the adapter on binding.rv is not notified.
     */
    public static void setListmap(MusicListFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    private void runSearch(String key, RefreshLayout refreshLayout) {
        // Raised before the URL is built, so the first load-more after SearchSong requests pn=1.
        page++;
        HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.url = "https://search.kuwo.cn/r.s?client=kt&pn=" + page + "&rn=30&all=" + Uri.encode(key) + "&vipver=1&ft=music&encoding=utf8&rformat=json&mobi=1";
        httpRequest.build().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object str) {
                String result = (String) str;
                // Stops the load-more footer first, so it finishes even when parsing fails.
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get("abslist")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    listmap.addAll(list);
                    // Example: with 30 rows shown and 30 new ones the size becomes 60, so the
                    // insert starts at 60 − 30 = 30 with count 30. With no adapter set,
                    // requireNonNull throws NullPointerException, which the catch takes.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - list.size(), list.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // Passing false marks the load as failed on the refresh layout.
                binding.srl.finishLoadMore(false);
            }
        });
    }
}
