/*
 * Shows a paged, pull-to-refresh list of entries fetched over HTTP for a query string held in the
 * fragment. A refresh resets the page offset to 0 and passes the response to HlxAppFragment$2,
 * which replaces the list and the adapter. Load-more raises the offset by 20, requests that page
 * and appends its rows to the same list, then notifies the existing adapter. The offset and both
 * lists are shared by these callbacks, so load-more relies on a refresh having installed an
 * adapter first.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentHlxAppBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpRequest2;

public class HlxAppFragment extends BaseFragment<FragmentHlxAppBinding> {
    /**
     * Query appended to the end of every request URL, set by the constructor or by
     * refresh(String).
     */
    private String string;
    /**
     * Offset of the last requested page, in steps of 20. It is reset to 0 on refresh and rolled
     * back when a load-more fails.
     */
    private int ye = 0;
    /**
     * List shown by the adapter: a refresh replaces it and each load-more grows it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows of the latest load-more page, kept so their count can size the insert notification.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    public HlxAppFragment() {
    }

    public HlxAppFragment(String string) {
        this.string = string;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHlxAppBinding binding, final FragmentActivity activity) {
        // The large cache keeps rows instead of rebinding them as they scroll. Load-more later
        // sets the cache size to the list length.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));

        // Fires the refresh listener at once with no delay, so the first page loads when the view
        // is created.
        binding.srl.autoRefresh(0);
    }

    /**
     * Replaces the query and triggers the refresh listener, so the list reloads for the new query
     * from offset 0.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }

    public void refreshData(final FragmentHlxAppBinding binding, RefreshLayout refreshLayout) {
        ye = 0;
        HttpRequest2 httpRequest = new HttpRequest2();
        // The URL is a decoded prefix followed by the query.
        httpRequest.url = stringDecrypt("", 58) + string;
        httpRequest.newCall().enqueue(new HlxAppFragment$2(this, binding));
    }

    public void loadMore(final FragmentHlxAppBinding binding, final RefreshLayout refreshLayout) {
        // The offset advances before the request so that the URL names the next page. For example,
        // after a refresh at 0 the first load-more asks for 20 and the next for 40.
        ye = ye + 20;
        HttpRequest2 httpRequest = new HttpRequest2();
        // The URL is a decoded prefix, then the offset, then a second decoded piece, then the
        // query.
        httpRequest.url = stringDecrypt("", 58) + ye + stringDecrypt("", 58) + string;
        httpRequest.newCall().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object data) {
                String response = (String) data;
                // The animation is finished before parsing, so it stops even if the body is
                // malformed.
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> hashMap1 = new Gson().fromJson(response, new HlxAppFragment$2$1().getType());
                    morelistmap = new Gson().fromJson(new Gson().toJson(hashMap1.get(decryptString())), new HlxAppFragment$2$2().getType());
                    listmap.addAll(morelistmap);
                    // The cache is set to the new list length so that every loaded row stays
                    // cached.
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // The new rows sit at the end, so the range starts at the old size. For
                    // example, 20 rows plus a 20-row page gives a size of 40 and a range of 20
                    // starting at index 20. If no adapter is set yet, requireNonNull throws, and
                    // the catch below handles it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes one fixed 8-byte value with its own key constants, using the same
            // pair-to-byte and XOR-chain steps as the other helpers. Any exception gives an empty
            // string.
            public static String decryptString() {
                try {
                    char[] str = "".toCharArray();
                    byte[] on = new byte[8];
                    for (int i = 0; i < 8; i++) {
                        on[i] = (byte) (("".indexOf(str[i * 2]) << 4) | "".indexOf(str[i * 2 + 1]));
                    }

                    byte i = (byte) 86;
                    on[0] = (byte) (on[0] ^ 0x10);
                    for (int ii = 1; ii < 8; ii++) {
                        on[ii] = (byte) (on[ii] ^ on[ii - 1] ^ i);
                    }
                    return new String(on, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                binding.getRoot().finishLoadMore(false);
                // Rolls the offset back so that the next attempt requests the same page again.
                ye = ye - 20;
            }
        });
    }

    // The refresh callback is its own class and reaches the list through these.
    public static ArrayList<HashMap<String, Object>> getListmap(HlxAppFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(HlxAppFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    /**
     * Uses the same pair-to-byte and XOR-chain decoding as decryptString in HlxAppFragment$2,
     * except that the chaining key comes from pad. Any exception is printed and an empty string is
     * returned.
     */
    public static String stringDecrypt(String data, int pad) {
        try {
            byte[] on = new byte[data.length() / 2];
            char[] str = data.toCharArray();
            for (int i = 0; i < on.length; i++) {
                on[i] = (byte) (("".indexOf(str[i * 2]) << 4) | "".indexOf(str[i * 2 + 1]));
            }

            // With pad 58, the callers' value, the key is 0x3A ^ 0x70 = 0x4A, which is 74.
            byte i = (byte) (pad ^ 0x70);
            on[0] = (byte) (on[0] ^ 24);
            for (int ii = 1; ii < on.length; ii++) {
                on[ii] = (byte) (on[ii] ^ on[ii - 1] ^ i);
            }
            return new String(on, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
