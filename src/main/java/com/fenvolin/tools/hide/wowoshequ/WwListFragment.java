/*
 * Shows a paged list fetched over HTTP, refreshed and extended through a SmartRefreshLayout.
 * onInitView reads an id from the arguments, sends pull-to-refresh to getList and load-more to
 * getMoreList, then starts a refresh at once. getList passes its reply to RefreshCallback, which
 * replaces listmap and the adapter. getMoreList appends the next page to listmap and notifies the
 * adapter already on the RecyclerView. The page counter ye is shared by both paths.
 */
package com.fenvolin.tools.hide.wowoshequ;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentWwListBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;

import api.ApiUrls;

public class WwListFragment extends BaseFragment<FragmentWwListBinding> {
    /**
     * Current page: set to 1 on refresh and increased before each load-more, so the first
     * load-more asks for page 2.
     */
    int ye = 1;
    /**
     * Sent with every list request; stays empty when the fragment has no arguments.
     */
    String id = "";

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWwListBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            id = getArguments()
                    .getString(stringDecrypt("", 27));
        }

        binding.srl.setOnRefreshListener(refreshLayout -> {
            ye = 1;
            getList(ye);
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> getMoreList(++ye));

        // Starts a refresh with no delay, which runs the refresh listener and so loads page 1.
        binding.srl.autoRefresh(0);
    }

    private void getList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        // The body holds the id, the page number and a constant 1, written as JSON.
        map.put(stringDecrypt("", 27), id);
        map.put(stringDecrypt("", 27), page);
        map.put(stringDecrypt("", 27), 1);

        HttpRequest request = new HttpRequest();
        request.path = stringDecrypt("", 27);
        request.body = new Gson().toJson(map);
        request.url = ApiUrls.Endpoints.url(stringDecrypt("", 27));
        // RefreshCallback handles the reply and writes back into this fragment's list and binding.
        request.execute().enqueue(new RefreshCallback(this));
    }

    private void getMoreList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("", 27), id);
        map.put(stringDecrypt("", 27), page);
        map.put(stringDecrypt("", 27), 1);

        HttpRequest request = new HttpRequest();
        request.path = stringDecrypt("", 27);
        request.body = new Gson().toJson(map);
        request.url = ApiUrls.Endpoints.url(stringDecrypt("", 27));
        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                // Ends the load-more spinner before the list changes, as the refresh path does.
                binding.srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> response = new Gson().fromJson(
                        (String) result, new TypeToken<HashMap<String, Object>>() {
                        }.getType()
                );
                // Decodes the key of the list in the response
                String listKey;
                // Same pair-to-byte and chained XOR scheme as stringDecrypt, fixed at four bytes
                // read from eight characters with its own constants; a shorter source throws here
                // and leaves listKey empty.
                try {
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[4];
                    for (int index = 0; index < 4; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) 22;
                    byte current = (byte) (bytes[0] ^ 0x64);
                    bytes[0] = current;
                    for (int index = 1; index < 4; index++) {
                        current = (byte) (current ^ bytes[index] ^ mask);
                        bytes[index] = current;
                    }
                    listKey = new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    listKey = "";
                }
                // The field is round-tripped through JSON to become a typed list; listmap1 keeps
                // just this page so its size can be used below.
                listmap1 = new Gson().fromJson(new Gson().toJson(response.get(listKey)),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType()
                );
                listmap.addAll(listmap1);

                RecyclerView.Adapter adapter = binding.rv.getAdapter();
                // Throws NullPointerException when the RecyclerView has no adapter yet.
                Objects.requireNonNull(adapter);
                // The range starts where the new page begins: with 20 items before and a page of
                // 10, listmap holds 30, so it starts at 30 - 10 = 20 and covers 10 items.
                adapter.notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
            }

            @Override
            public void onError(Exception e) {
                binding.srl.finishLoadMore(false);
            }
        });
    }

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Static accessors let RefreshCallback read and replace the private list.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(WwListFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(WwListFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    // Decodes a hex-encoded string with a chained XOR
    public static String stringDecrypt(String s, int key) {
        try {
            // Decodes like RefreshCallback.decodeString, but the mask is key ^ 0x31 and the first
            // byte is XORed with 1; key 27 gives 0x1b ^ 0x31 = 0x2a.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x31);
            byte first = bytes[0];
            int index = 1;
            byte current = (byte) (first ^ 1);
            bytes[0] = current;
            for (; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Do the same as the two listeners: reset ye to 1 and load that page, or increase ye and load
     * the next page.
     */
    public static void callRefresh(WwListFragment fragment, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        fragment.ye = 1;
        fragment.getList(fragment.ye);
    }

    public static void callLoadMore(WwListFragment fragment, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        fragment.getMoreList(++fragment.ye);
    }
}
