/*
 * Shows a paged list of JSON records in a pull-to-refresh RecyclerView. A refresh resets page to
 * 1, fetches that page, parses the response through two nested keys into a list of maps stored in
 * listmap, and installs a new adapter. A load-more increments page, parses the next page into
 * listmap1, appends it to listmap and tells the existing adapter which rows were inserted, so it
 * depends on an earlier successful refresh having set an adapter. The request URL and JSON keys
 * are built at runtime by the chain-XOR decoders, onInitView attaches the refresh and load-more
 * listeners, and lazyLoad starts the first refresh.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentXjThreeBinding;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpRequest2;

public class XjThreeFragment extends BaseFragment<FragmentXjThreeBinding> {
    /**
     * Current page number. It is reset to 1 on refresh, increased before each load-more, and
     * appended to the request URL.
     */
    int page = 1;
   /**
    * Decoded once, when the fragment is constructed, with key 32.
    */
   String text= stringDecrypt("",32);
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Fetches one page and replaces the whole list. onError only ends the refresh animation as
     * failed, so the rows already shown stay in place.
     */
    private void getList(int page) {
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("",32)+page;
        request.newCall()
                .enqueue(new ResultCallback(2) {
                    @Override
                    public final void onSuccess(Object o) {
                        String response = (String) o;
                        // The refresh animation is closed before parsing, so a parse exception
                        // below still leaves the spinner stopped.
                        binding.srl.finishRefresh(true);
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // Gson turns the nested object into its own generic map type. Converting
                        // it back to JSON and parsing again yields a typed HashMap that can be
                        // read by key.
                        HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map1.get(decodeString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                        // A new adapter is built on every refresh, which drops any rows added by
                        // earlier load-mores.
                        BaseAdapter adapter = new XjTwoListAdapter(getListmap(XjThreeFragment.this));
                        adapter.setOnItemClickListener((adapter1, view, pos) -> {
                        });
                        binding.rv.setAdapter(adapter);
                    }

                    // Turns each pair of characters into one byte: the first character's index in
                    // a lookup alphabet is the high nybble and the second's is the low nybble. An
                    // odd trailing character is ignored. An input shorter than two characters
                    // leaves the array empty, so reading bytes[0] throws, and the catch returns an
                    // empty string.
                    public static String decodeString(String string) {
                        try {
                            // Decode character pairs to a byte array
                            int len = string.length() / 2;
                            char[] hexChars = string.toCharArray();
                            byte[] bytes = new byte[len];
                            for (int i = 0; i < len; i++) {
                                int highNybble = "".indexOf(hexChars[i * 2]) << 4;
                                int lowNybble = "".indexOf(hexChars[i * 2 + 1]);
                                bytes[i] = (byte) (highNybble | lowNybble);
                            }

                            // Chain-XOR each byte with the previous decoded byte and a fixed mask
                            byte mask = (byte) 72;
                            byte prev = (byte) (bytes[0] ^ 0x14);
                            bytes[0] = prev;
                            for (int i = 1; i < len; i++) {
                                // Each output byte depends on the previous output byte. Example:
                                // with input bytes 0x20 and 0x30, out0 = 0x20^0x14 = 0x34, and
                                // out1 = 0x34^0x30^0x48 = 0x4C.
                                prev = (byte) (prev ^ bytes[i] ^ mask);
                                bytes[i] = prev;
                            }

                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public final void onError(Exception exception) {
                        binding.srl.finishRefresh(false);
                    }
                });

    }

    /**
     * Uses the same pair-to-byte step as decodeString, but the mask is taken from key. With key 32
     * (0x20), the mask is 0x20^0x5e = 0x7e, and the first byte is XORed with 0x6a.
     */
    public static String stringDecrypt(String string, int key) {
        try {
            // Decode character pairs to a byte array
            int len = string.length();
            char[] hexChars = string.toCharArray();
            byte[] bytes = new byte[len / 2];
            for (int i = 0; i < len / 2; i++) {
                int highNybble = "".indexOf(hexChars[i * 2]) << 4;
                int lowNybble = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (highNybble | lowNybble);
            }

            // Chain-XOR each byte with the previous decoded byte and a key-derived mask
            byte mask = (byte) (key ^ 0x5e);
            byte prev = (byte) (bytes[0] ^ 0x6a);
            bytes[0] = prev;
            for (int i = 1; i < len / 2; i++) {
                prev = (byte) (prev ^ bytes[i] ^ mask);
                bytes[i] = prev;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Static accessors like this one let the anonymous callbacks and the listener classes reach
     * the private list fields.
     */
    public static ArrayList getMoreItems(XjThreeFragment binding) {
        return binding.listmap1;
    }

    /**
     * Holds only the most recently loaded extra page, so its size gives the number of rows that
     * were just appended.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    public static void setMoreItems(XjThreeFragment binding, ArrayList<HashMap<String, Object>> listmap1) {
        binding.listmap1 = listmap1;
    }

    public static void setListmap(XjThreeFragment binding, ArrayList<HashMap<String, Object>> listmap) {
        binding.listmap = listmap;
    }

    /**
     * Static entry point that forwards to the private refreshList for whoever holds a reference to
     * the fragment.
     */
    public static void refreshData(XjThreeFragment binding, SmartRefreshLayout smartRefreshLayout) {
        binding.refreshList(smartRefreshLayout);
    }

    private void refreshList(RefreshLayout refreshLayout) {
        page = 1;
        getList(page);
    }

    public static ArrayList getListmap(XjThreeFragment binding) {
        return binding.listmap;
    }

    public static void loadMoreData(XjThreeFragment binding, RefreshLayout refreshLayout) {
        binding.loadMoreList(refreshLayout);
    }

    private void loadMoreList(RefreshLayout refreshLayout) {
        // The pre-increment means the first load-more requests page 2.
        getMoreList(++page);
    }

    private void getMoreList(int page) {
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("",32)+page;
        request.newCall()
                .enqueue(new ResultCallback(2) {
                    @Override
                    public final void onSuccess(Object o) {
                        String response = (String) o;
                        // Closes the load-more animation as successful before the response is
                        // parsed.
                        binding.srl.finishLoadMore(true);
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        listmap1 = new Gson().fromJson(new Gson().toJson(map1.get(decodeString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                        // The new page is appended to listmap itself, the same list that
                        // getListmap passed to the adapter during refresh.
                        getListmap(XjThreeFragment.this).addAll(getMoreItems(XjThreeFragment.this));
                        // Insert range: if 20 rows existed and 20 arrived, the size is now 40, so
                        // the start is 40 - 20 = 20 and the count is 20. requireNonNull throws if
                        // no refresh has installed an adapter yet.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(getListmap(XjThreeFragment.this).size() - getMoreItems(XjThreeFragment.this).size(), getMoreItems(XjThreeFragment.this).size());
                    }

                    // Same decoding as the refresh callback's decoder, but with first-byte
                    // constant 0x4b and mask 114.
                    public static String decodeString(String string) {
                        try {
                            // Decode character pairs to a byte array
                            int len = string.length() / 2;
                            char[] hexChars = string.toCharArray();
                            byte[] bytes = new byte[len];
                            for (int i = 0; i < len; i++) {
                                int highNybble = "".indexOf(hexChars[i * 2]) << 4;
                                int lowNybble = "".indexOf(hexChars[i * 2 + 1]);
                                bytes[i] = (byte) (highNybble | lowNybble);
                            }

                            // Chain-XOR each byte with the previous decoded byte and a fixed mask
                            byte mask = (byte) 114;
                            byte prev = (byte) (bytes[0] ^ 0x4b);
                            bytes[0] = prev;
                            for (int i = 1; i < len; i++) {
                                prev = (byte) (prev ^ bytes[i] ^ mask);
                                bytes[i] = prev;
                            }

                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public final void onError(Exception exception) {
                        binding.srl.finishLoadMore(false);
                    }
                });

    }


    @Override
    public void lazyLoad() {
        // A zero delay starts the refresh immediately once the fragment is lazily loaded.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjThreeBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached, so rows scrolled back into view are not
        // rebound.
        binding.rv.setItemViewCacheSize(9999);
        // Each listener receives this fragment, which lets it call the static refreshData and
        // loadMoreData forwarders.
        binding.srl.setOnRefreshListener(new RefreshListener(this));
        binding.srl.setOnLoadMoreListener(new LoadMoreListener(this));
    }

}
