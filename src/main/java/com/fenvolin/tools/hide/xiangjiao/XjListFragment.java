/*
 * Shows a paged list for one id passed in the fragment arguments, with SmartRefreshLayout handling
 * pull-to-refresh and load-more. A refresh resets the page counter ye to 1 and calls getList,
 * whose XjListFragment$2 callback replaces listmap and puts in a new adapter. A load-more raises
 * ye and calls getMoreList, whose inline callback parses the next page into listmap1, appends it
 * to listmap and notifies the current adapter of the inserted range. Load-more therefore needs a
 * refresh to have set the adapter first, and the keys and URL parts come from the two decoding
 * helpers.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentXjListBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;

public class XjListFragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Page number last requested: 1 after each refresh, and raised by one before each load-more
     * request whatever that request's outcome.
     */
    int ye = 1;
    /**
     * Id read from the arguments and placed in every request URL; keeps its initial value when
     * there are no arguments.
     */
    String id = "";
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * listmap1 holds only the most recently loaded page, and its size sets the range reported as
     * inserted.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity activity) {

        // Lets the recycler view keep up to 9999 off-screen item views before it rebinds them.
        binding.rv.setItemViewCacheSize(9999);
        // The check covers only missing arguments; getString can still give null when the key is
        // absent.
        if(getArguments() != null){
            id = getArguments().getString(stringDecrypt("",121));
        }
        // A refresh always restarts from page 1, so ye is reset before the request.
        binding.srl.setOnRefreshListener(layout -> {
            ye = 1;
            getList(1);
        });
        // ye is raised before the request, so the new value is the page asked for.
        binding.srl.setOnLoadMoreListener(layout -> {
            ye++;
            getMoreList(ye);
        });
        // Starts the first refresh with no delay, so the list loads once the view is set up.
        binding.srl.autoRefresh(0);
    }
    private void getList(int page){
        HttpRequest2 request2 = new HttpRequest2();

        // The URL joins three decoded parts with the id, the page number and the current time in
        // milliseconds; the time makes each request URL differ from earlier ones.
        request2.url =stringDecrypt("",121)+id+stringDecrypt("",121)+page+stringDecrypt("",121)+System.currentTimeMillis();
        request2.build().enqueue(new XjListFragment$2(this));
    }
    /**
     * Same URL shape as getList, but the reply is appended rather than replacing the list.
     */
    private void getMoreList(int page){
        HttpRequest2 request2 = new HttpRequest2();

        request2.url =stringDecrypt("",121)+id+stringDecrypt("",121)+page+stringDecrypt("",121)+System.currentTimeMillis();
        request2.build().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object o) {
                String result = (String) o;
                binding.srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = new Gson().fromJson(result, new XjListFragment$2$1().getType());
                // Parses the page by the same three-step route as the refresh callback, using its
                // own type tokens.
                HashMap<String, Object> levelOne = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new XjListFragment$2$2().getType());
                listmap1 = new Gson().fromJson(new Gson().toJson(levelOne.get(decryptString(""))), new XjListFragment$2$3().getType());
                // listmap is the list the refresh callback gave the current adapter.
                listmap.addAll(listmap1);
                // Reports the new range: with 20 items and a 10-item page, size becomes 30, so
                // positions 20 to 29 are reported as inserted; requireNonNull throws if no adapter
                // is set yet.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(), listmap1.size());

            }

            @Override
            public final void onFailure(Exception e) {
                // Only the load-more footer is stopped; ye keeps the number of the page that
                // failed.
                binding.srl.finishLoadMore(false);
            }
        });
    }
    // Decodes a hex string and undoes the XOR chain with a fixed key.
    private static String decryptString(String value){
        try {
            // The fixed key, with the first-byte constant below, belongs to this helper alone.
            int key =14;
            int newLength = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[newLength];
            for (int i = 0; i < newLength; i++) {
                // Two characters give one byte, high nibble then low, by their positions in the
                // lookup alphabet.
                bytes[i] = (byte)(("").indexOf(chars[2 * i]) << 4 | ("").indexOf(chars[2 * i + 1]));
            }
            byte tmp = bytes[0];
            bytes[0] = (byte) (tmp ^ 0x01);
            for (int i = 1; i < newLength; i++) {
                // Each byte is chained to the decoded byte before it, so the loop must run left to
                // right.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes,"");
        } catch (Exception e) {
            // Any failure is printed and an empty string is returned instead of throwing.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Left empty: all loading starts from onInitView through the automatic refresh.
     */
    @Override
    public void lazyLoad() {

    }

    // Decodes a hex string and undoes the XOR chain keyed by the given value.
    public static String stringDecrypt(String value,int key){
        try {
            // The effective key is the argument XORed with a fixed constant.
            key =key ^ 0x64;
            int newLength = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[newLength];
            for (int i = 0; i < newLength; i++) {
                bytes[i] = (byte)(("").indexOf(chars[2 * i]) << 4 | ("").indexOf(chars[2 * i + 1]));
            }
            byte tmp = bytes[0];
            // XOR with zero leaves the first byte unchanged here, so only the later bytes are
            // transformed.
            bytes[0] = (byte) (tmp ^ 0x00);
            for (int i = 1; i < newLength; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes,"");
        } catch (Exception e) {
            // Any failure is printed and an empty string is returned instead of throwing.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lets XjListFragment$2 replace the private list after a first-page reply.
     */
    public static void setListmap(XjListFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    /**
     * Lets XjListFragment$2 read the list it just stored to build the adapter.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(XjListFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Does what the refresh lambda does: resets ye and requests page 1.
     */
    public static void handleRefresh(XjListFragment fragment, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        fragment.ye = 1;
        fragment.getList(1);
    }

    /**
     * Does what the load-more lambda does: raises ye and requests that page.
     */
    public static void onLoadMore(XjListFragment fragment, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        fragment.ye++;
        fragment.getMoreList(fragment.ye);
    }
}
