/*
 * Shows a paged list, fetched over HTTP, in a pull-to-refresh layout with a RecyclerView. A
 * refresh resets the page counter and calls getList, which parses the response into listmap and
 * installs a new adapter. Loading more increments the counter and calls getMoreList, which appends
 * the next page to listmap and notifies the current adapter of the inserted range. Request URLs
 * and JSON keys come from the string-decoding helpers, and id is read from the fragment arguments
 * in onInitView.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentXjListBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest2;

public class CgwOneList1Fragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Current page number; it starts at 1, is reset to 1 on each refresh and is pre-incremented
     * before each load-more request.
     */
    int ye = 1;
    /**
     * Read from the fragment arguments in onInitView and appended to every request URL; it stays
     * null when no arguments were given.
     */
    String id;

    /**
     * Fetches one page and replaces the whole list; the refresh paths here always pass page 1.
     */
    private void getList(int page) {
        HttpRequest2 request=new HttpRequest2();
        // The URL is a decoded piece, then the page number, then a second decoded piece, then id,
        // joined in that order.
        request.url = stringDecrypt("",124) + page+stringDecrypt("",124) +id;
        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object result) {
                String s= (String) result;
                // The refresh indicator is finished before parsing, so it stops even when the
                // parsing below throws.
                binding.srl.finishRefresh(true);
                try {
                    HashMap<String, Object> stringObjectHashMap = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Gson turns nested objects into its own generic map and list types, so the
                    // inner value is serialized back to JSON and parsed again as a HashMap; a
                    // missing key yields null here, and the next lookup then throws a
                    // NullPointerException that the catch handles.
                    HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(stringObjectHashMap.get(decryptText("")))
                            , new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                    // The new page replaces listmap outright, which drops any pages appended
                    // earlier.
                    listmap=new Gson().fromJson(new Gson().toJson(data.get(decryptText("")))
                            , new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                    // Each refresh builds a fresh adapter instead of updating the old one;
                    // getMoreList later notifies whichever adapter is set on the RecyclerView.
                    CgwOneListAdapter listAdapter=new CgwOneListAdapter(listmap);
                    listAdapter.setOnItemClickListener(new app.dispatch.EventDispatcher(20, new CgwOneList1Fragment$2(CgwOneList1Fragment.this)));
                    binding.rv.setAdapter(listAdapter);
                }catch (JsonSyntaxException | NullPointerException e){
                    e.printStackTrace();
                }
            }

            // Decodes an encoded string constant.
            public static String decryptText(String data) {
                try {
                    // Each pair of input characters becomes one byte: the first character's
                    // position in the lookup string gives the high four bits and the second gives
                    // the low four bits; an odd trailing character is ignored because len rounds
                    // down.
                    int len = data.length() / 2;
                    char[] dataChars = data.toCharArray();
                    byte[] dataBytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        dataBytes[i] = (byte) ((("".indexOf(dataChars[i * 2]) << 4) | "".indexOf(dataChars[i * 2 + 1])));
                    }
                    byte key = (byte) 57;
                    // The first byte is XORed with a fixed mask, and each later byte with the
                    // previous decoded byte and key, so bytes must be decoded in order and one
                    // wrong byte corrupts every byte after it.
                    byte tmp = (byte) (dataBytes[0] ^ 0x4e);
                    dataBytes[0] = tmp;
                    for (int i = 1; i < len; i++) {
                        tmp = (byte) (tmp ^ dataBytes[i] ^ key);
                        dataBytes[i] = tmp;
                    }
                    return new String(dataBytes,"");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // Only stops the refresh indicator in a failed state; the list and adapter stay as
                // they were.
                binding.srl.finishRefresh(false);

            }
        });
    }
    /**
     * listmap holds all items loaded across pages; listmap1 holds only the most recently fetched
     * extra page.
     */
    private ArrayList<HashMap<String, Object>> listmap=new ArrayList<>(),listmap1=new ArrayList<>();

    /**
     * Fetches the next page and appends it; if no adapter is set yet, getAdapter returns null, and
     * the resulting NullPointerException is caught and printed.
     */
    private void getMoreList(int page) {
        HttpRequest2 request=new HttpRequest2();
        request.url = stringDecrypt("",124) + page+stringDecrypt("",124) +id;
        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object result) {
                String s= (String) result;
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> stringObjectHashMap = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(stringObjectHashMap.get(decryptText("")))
                            , new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                    listmap1=new Gson().fromJson(new Gson().toJson(data.get(decryptText("")))
                            , new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                    listmap.addAll(listmap1);
                    // The insert range starts at the old size: with 20 items and 10 new ones,
                    // addAll gives 30, and the adapter is told that 10 items were inserted at
                    // position 20.
                    binding.rv.getAdapter().notifyItemRangeInserted(listmap.size()-listmap1.size(),listmap1.size());
                }catch (JsonSyntaxException | NullPointerException e){
                    e.printStackTrace();
                }
            }

            // Decodes an encoded string constant.
            public static String decryptText(String data) {
                try {
                    int len = data.length() / 2;
                    char[] dataChars = data.toCharArray();
                    byte[] dataBytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        dataBytes[i] = (byte) ((("".indexOf(dataChars[i * 2]) << 4) | "".indexOf(dataChars[i * 2 + 1])));
                    }
                    // Same scheme as the refresh callback's decoder but with its own mask and key,
                    // so the two decoders give different results for the same input.
                    byte key = (byte) 93;
                    byte tmp = (byte) (dataBytes[0] ^ 0x42);
                    dataBytes[0] = tmp;
                    for (int i = 1; i < len; i++) {
                        tmp = (byte) (tmp ^ dataBytes[i] ^ key);
                        dataBytes[i] = tmp;
                    }
                    return new String(dataBytes,"");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // Stops the load-more indicator in a failed state and leaves the list unchanged.
                binding.srl.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached, so rows scrolled away are not rebound.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments()!=null) {
            id=getArguments().getString(stringDecrypt("",124));
        }
        // A pull-to-refresh resets the page counter before fetching page 1, so later load-more
        // requests continue from page 2.
        binding.srl.setOnRefreshListener(refreshLayout -> {
            ye=1;
            getList(1);
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            // The pre-increment advances ye before the request, for example from 1 to 2 on the
            // first load-more.
            getMoreList(++ye);
        });
        // Starts a refresh with no delay once the view is set up, which runs the refresh listener
        // above and so the first getList(1).
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }

    // Decodes an encoded string constant.
    public static String stringDecrypt(String data, int numb1) {
        try {
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] dataBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                dataBytes[i] = (byte) ((("".indexOf(dataChars[i * 2]) << 4) | "".indexOf(dataChars[i * 2 + 1])));
            }
            // The key is numb1 XOR 3, so the 124 that every caller here passes gives 127; later
            // bytes are chained through the previous decoded byte as in the other decoders.
            byte g = (byte) (numb1 ^ 3);
            byte tmp = (byte) (dataBytes[0] ^ 0x57);
            dataBytes[0] = tmp;
            for (int i = 1; i < len; i++) {
                tmp = (byte) (tmp ^ dataBytes[i] ^ g);
                dataBytes[i] = tmp;
            }
            return new String(dataBytes,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Repeats the refresh listener's steps for a given fragment; the layout argument is not used.
     */
    public static void onRefresh(CgwOneList1Fragment fragment, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        fragment.ye = 1;
        fragment.getList(1);
    }

    /**
     * Returns listmap itself, not a copy; after a refresh reassigns listmap, a list returned
     * earlier no longer tracks the fragment.
     */
    public static ArrayList<HashMap<String, Object>> getItems(CgwOneList1Fragment fragment) {
        return fragment.listmap;
    }
}
