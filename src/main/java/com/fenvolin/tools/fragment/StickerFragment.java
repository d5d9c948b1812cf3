/*
 * Shows stickers fetched as JSON pages in a two-column staggered grid, for the query string given
 * at construction or through refresh. A refresh resets the offset to 0, replaces the whole list
 * and installs a new adapter and layout manager. A load-more raises the offset by 100, appends the
 * next page and notifies only the inserted range. Listener classes call in through dispatchRefresh
 * and dispatchLoadMore. onInitView starts the first refresh itself, and load-more needs the
 * adapter that a successful refresh installs.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.activity.StaggeredGridScrollListener;
import com.fenvolin.tools.adapter.StickerAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentWallBinding;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;
import app.listener.CallbackDispatcher;
import app.listener.RefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * Query appended as the last part of the request URL. With the no-argument constructor it
     * stays null and is appended as "null".
     */
    private String string;
    private ArrayList<HashMap<String, Object>> stickerList = new ArrayList<>();
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Holds only the most recently loaded page, so its size is the count of newly inserted items.
     */
    private ArrayList<HashMap<String, Object>> loadedStickers = new ArrayList<>();
    /**
     * Item offset placed in the request URL, stepping by 100 for each page.
     */
    private int pageOffset = 0;

    public StickerFragment() {
    }

    public StickerFragment(String string) {
        this.string = string;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity fragmentActivity) {

        // A very large cache keeps views already bound, so they are not rebound while scrolling
        // back.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(new CallbackDispatcher(10, this, binding));
        binding.srl.setOnLoadMoreListener(new RefreshListener(7, this, binding));
        // Starts a refresh with no delay, so the first page loads without a user pull.
        binding.srl.autoRefresh(0);

    }

    // Entry points used by the refresh and load-more listeners
    public static void dispatchRefresh(StickerFragment fragment, FragmentWallBinding binding, SmartRefreshLayout layout) {
        fragment.doRefresh(binding, layout);
    }

    public static void dispatchLoadMore(StickerFragment fragment, FragmentWallBinding binding, RefreshLayout refreshLayout) {
        fragment.doLoadMore(binding, refreshLayout);
    }

    private void doRefresh(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // Reset before the URL is built, so a refresh always asks for the first page whatever
        // load-more had reached.
        pageOffset = 0;
        HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.url = stringDecrypt("", 85) + pageOffset + stringDecrypt("", 85) + string;
        httpRequest.addParam(stringDecrypt("", 85), stringDecrypt("", 85));
        httpRequest.request().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object data) {
                String iconListString = (String) data;
                // The spinner is stopped before parsing, so it ends even when the body is not
                // valid JSON.
                binding.srl.finishRefresh(true);
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType();
                    // Replaces the list object outright, so a later load-more appends to this
                    // page's list.
                    stickerList = gson.fromJson(iconListString, type);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new StickerAdapter(stickerList);
                    // Every successful refresh builds a fresh adapter over the new list, so
                    // earlier pages are dropped from the grid.
                    adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.DispatcherItemClickListener(25, new StickerFragment$2(StickerFragment.this)));
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
                    // GAP_HANDLING_NONE stops the layout manager from moving items between columns
                    // to close gaps, so items keep their columns.
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    binding.rv.addOnScrollListener(new StaggeredGridScrollListener(staggeredGridLayoutManager));
                    binding.rv.setLayoutManager(staggeredGridLayoutManager);
                    binding.rv.setItemAnimator(new DefaultItemAnimator());
                    binding.rv.setAdapter(adapter);

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception exception) {
                binding.srl.finishRefresh(false);
            }

            public String decryptStickerText(String data) {
                try {
                    byte[] decrypted = new byte[data.length() / 2];
                    char[] enc = data.toCharArray();
                    for (int i = 0; i < decrypted.length; i++) {
                        decrypted[i] = (byte) ((("".indexOf(enc[i * 2]) << 4) | "".indexOf(enc[(i * 2) + 1])));
                    }
                    // Uses the same scheme as stringDecrypt, but with a fixed key of 94 and 15 as
                    // the XOR value for the first byte.
                    byte key = 94;
                    decrypted[0] = (byte) (decrypted[0] ^ 15);
                    for (int i = 1; i < decrypted.length; i++) {
                        decrypted[i] = (byte) (decrypted[i - 1] ^ decrypted[i] ^ key);
                    }
                    return new String(decrypted, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

        });
    }

    private void doLoadMore(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // Raised before the request so the URL asks for the next page. onError undoes it.
        pageOffset += 100;
        HttpRequest2 httpRequest2 = new HttpRequest2();
        httpRequest2.url = stringDecrypt("", 85) + pageOffset + stringDecrypt("", 85) + string;
        httpRequest2.addParam(stringDecrypt("", 85), stringDecrypt("", 85));
        httpRequest2.request().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object data) {
                String iconListString = (String) data;
                // Stops the load-more spinner before parsing, whatever the body turns out to be.
                binding.srl.finishLoadMore(true);
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType();
                    loadedStickers = gson.fromJson(iconListString, type);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    stickerList.addAll(loadedStickers);
                    // The start position is the size before appending. With 100 items shown and
                    // 100 loaded, it notifies 100 insertions from position 100. If no adapter is
                    // set yet, requireNonNull throws NullPointerException, which the catch prints.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(stickerList.size() - loadedStickers.size(), loadedStickers.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception exception) {
                binding.srl.finishLoadMore(false);
                // Rolling back keeps the next retry on the page that failed instead of skipping
                // it.
                pageOffset -= 100;
            }

        });
    }

    /**
     * Replaces the query and reloads from the first page. It relies on binding, so it can be
     * called only after onInitView.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }

    public static String stringDecrypt(String data, int s) {
        try {
            byte[] decrypted = new byte[data.length() / 2];
            char[] enc = data.toCharArray();
            for (int i = 0; i < decrypted.length; i++) {
                decrypted[i] = (byte) ((("".indexOf(enc[i * 2]) << 4) | "".indexOf(enc[(i * 2) + 1])));
            }
            // For 85 the key is 85 ^ 20 = 65, and the first byte is XORed with 120. Each later
            // byte is XORed with the restored byte before it and with the key.
            byte key = (byte) (s ^ 20);
            decrypted[0] = (byte) (decrypted[0] ^ 120);
            for (int i = 1; i < decrypted.length; i++) {
                decrypted[i] = (byte) (decrypted[i - 1] ^ decrypted[i] ^ key);
            }
            return new String(decrypted, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
