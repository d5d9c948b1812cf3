/*
 * Shows a paged, pull-to-refresh list built from JSON in the fragment arguments and from encrypted
 * server responses. onInitView parses the argument JSON into category, whose first entry supplies
 * request values, then starts a refresh. onRefresh and onLoadMore drive getList and getMoreList
 * through the page counter ye. Both send the same JSON body and request parameters, decrypt the
 * text found between two markers in the response, and pull a list out of nested fields. getList
 * replaces the adapter, while getMoreList appends to listmap; tapping an item opens
 * CgwTwoListFragment on top.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentXjListBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import config.Config;

import http.HttpRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CgwOneListFragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Holds the argument JSON at first; each successful response overwrites it with the decrypted
     * response text.
     */
    String data;
    /**
     * Backs the adapter; getList replaces it with a new list, and getMoreList appends to whatever
     * list it holds then.
     */
    private ArrayList<HashMap<String, Object>> listmap=new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1=new ArrayList<>();
    /**
     * Read only through its first entry, so an empty argument list makes getList and getMoreList
     * throw IndexOutOfBoundsException before any request is sent.
     */
    private ArrayList<HashMap<String, Object>> category=new ArrayList<>();
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity context) {
        // A cache this large keeps almost every item view built once instead of recycling it.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
             data=getArguments().getString(stringDecrypt("",79));
        }
        // Both fields point to the same parsed list until the first successful refresh gives
        // listmap a new one.
        listmap = category =(ArrayList<HashMap<String, Object>>) new Gson().fromJson(data,new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
        binding.srl.setOnRefreshListener(this::onRefresh);
        binding.srl.setOnLoadMoreListener(this::onLoadMore);
        // Triggers onRefresh immediately, so the first page loads as soon as the view is set up.
        binding.srl.autoRefresh(0);
    }
    /**
     * 刷新
     */
    int ye=1;
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public void onRefresh(RefreshLayout layout) {
        // Resetting here makes the next load more request page 2.
        ye=1;
        getList(1);
    }
    /**
     * 加载更多
     */
    @SuppressWarnings("unchecked")
    public void onLoadMore(RefreshLayout layout) {
        // Pre-increment means the counter already holds the new page number when the request is
        // built, e.g. 1 becomes 2 on the first call.
        getMoreList(++ye);
    }
    private void getList(int i){
        HashMap<String, Object> params=new HashMap<>();
        // Values come from the first category entry and are re-read on every call; this first one
        // is forced to a String with String.valueOf.
        params.put(stringDecrypt("",79), String.valueOf(category.get(0).get(stringDecrypt("",79))));
        params.put(stringDecrypt("",79),category.get(0).get(stringDecrypt("",79)));
        params.put(stringDecrypt("",79),stringDecrypt("",79));
        // The only value that changes between calls is this page number; the rest of the body is
        // the same for getList and getMoreList.
        params.put(stringDecrypt("",79),i);
        params.put(stringDecrypt("",79),1);
        params.put(stringDecrypt("",79),20);
        params.put(stringDecrypt("",79),stringDecrypt("",79));
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",79);
        httpRequest.addParam(stringDecrypt("", 79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("", 79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("", 79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("", 79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("", 79),MainActivity.cgw_token);
        httpRequest.addParam(stringDecrypt("", 79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("", 79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("", 79),stringDecrypt("",79));
        // The params map is sent as its JSON text rather than as separate request parameters.
        httpRequest.body = new Gson().toJson(params);
        httpRequest.key = Config.Keys.get(stringDecrypt("",79));
        httpRequest.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onFailure(Exception e) {
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onSuccess(Object o) {
                String response = (String) o;
                // The refresh spinner is stopped before parsing, so it stops even when the
                // decryption or JSON steps below fail.
                binding.srl.finishRefresh(true);
                try {
                    byte[] keys = Base64.decode(decodeHexXor(""), 0);
                    byte[] iv = Base64.decode(decodeHexXor(""), 0);
                    // Only the text between the two decoded markers is decrypted, using the
                    // Base64-decoded key and IV from the lines above.
                    data=CgwActivity.decrypt(CommonUtils.substringBetween(response, decodeHexXor(""), decodeHexXor("")), keys, iv);
                    HashMap<String, Object> Response=(HashMap<String, Object>) new Gson().fromJson(data,new TypeToken<HashMap<String,Object>>(){}.getType());
                    // Serializing a field back to JSON and parsing it again turns Gson's generic
                    // value into a typed HashMap so the next field can be read.
                    HashMap<String, Object> Data=(HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(Response.get(decodeHexXor(""))),new TypeToken<HashMap<String,Object>>(){}.getType());
                    listmap=(ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(Data.get(decodeHexXor(""))),new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    // A new adapter is built on each successful refresh, which drops the old list
                    // from view.
                    CgwOneListAdapter adapter =new CgwOneListAdapter(listmap);
                    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, Object item) {
                            CgwTwoListFragment fragment = new CgwTwoListFragment();
                            Bundle args = new Bundle();
                            // The clicked row is read from listmap at click time, so rows appended
                            // later by getMoreList are reachable too.
                            args.putString(stringDecrypt("",79),new Gson().toJson(listmap.get(position).get(stringDecrypt("",79))));
                            fragment.setArguments(args);
                            // Adding over android.R.id.content with a back-stack entry lets Back
                            // remove the second list and show this one again.
                            requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
                        }
                    });
                    binding.rv.setAdapter(adapter);

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Each pair of characters becomes one byte from the positions of the two characters in
            // key, as high and low four bits; e.g. positions 3 and 10 give 58. The first byte is
            // then XORed with 16, and each later byte with the already decoded byte before it and
            // 16. Any exception prints its stack trace and returns an empty string.
            public static String decodeHexXor(String hex) {
                try {
                    int len = hex.length() / 2;
                    char[] chars = hex.toCharArray();
                    byte[] bytes = new byte[len];
                    String key = "";
                    for (int i = 0; i < len; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) ((key.indexOf(chars[pos]) << 4) | key.indexOf(chars[pos + 1]));
                    }
                    byte _key = (byte) 16;
                    bytes[0] ^= _key;
                    for (int i = 1; i < len; i++) {
                        bytes[i] ^= bytes[i - 1] ^ _key;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }
    private void getMoreList(int i){
        HashMap<String, Object> params=new HashMap<>();
        params.put(stringDecrypt("",79), String.valueOf(category.get(0).get(stringDecrypt("",79))));
        params.put(stringDecrypt("",79),category.get(0).get(stringDecrypt("",79)));
        params.put(stringDecrypt("",79),stringDecrypt("",79));
        params.put(stringDecrypt("",79),i);
        params.put(stringDecrypt("",79),1);
        params.put(stringDecrypt("",79),20);
        params.put(stringDecrypt("",79),stringDecrypt("",79));
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",79);
        httpRequest.addParam(stringDecrypt("",79),stringDecrypt("",79) );
        httpRequest.addParam(stringDecrypt("",79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("",79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("",79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("",79),MainActivity.cgw_token);
        httpRequest.addParam(stringDecrypt("",79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("",79),stringDecrypt("",79));
        httpRequest.addParam(stringDecrypt("",79),stringDecrypt("",79));
        httpRequest.body = new Gson().toJson(params);
        httpRequest.key = Config.Keys.get(stringDecrypt("",79));
        httpRequest.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onFailure(Exception e) {
                binding.srl.finishLoadMore(false);
            }

            @Override
            public void onSuccess(Object o) {
                String response = (String) o;
                binding.srl.finishLoadMore(true);
                try {
                    byte[] keys = Base64.decode(decodeHexXor(""), 0);
                    byte[] iv = Base64.decode(decodeHexXor(""), 0);
                    data=CgwActivity.decrypt(CommonUtils.substringBetween(response,decodeHexXor(""), decodeHexXor("")), keys, iv);
                    HashMap<String, Object> Response=(HashMap<String, Object>) new Gson().fromJson(data,new TypeToken<HashMap<String,Object>>(){}.getType());
                    HashMap<String, Object> Data=(HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(Response.get(decodeHexXor(""))),new TypeToken<HashMap<String,Object>>(){}.getType());
                    listmap1=(ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(Data.get(decodeHexXor(""))),new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());

                    // Appends in place so the adapter sees the new rows without being replaced.
                    listmap.addAll(listmap1);
                    // With 20 rows before and 20 fetched, the size is 40 and insertion starts at
                    // 40 - 20 = 20 for 20 rows. If no refresh has set an adapter, requireNonNull
                    // throws NullPointerException, which the catch below absorbs after the rows
                    // were already appended.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(),listmap1.size());

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            public static String decodeHexXor(String hex) {
                try {
                    int len = hex.length() / 2;
                    char[] chars = hex.toCharArray();
                    byte[] bytes = new byte[len];
                    String key = "";
                    for (int i = 0; i < len; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) ((key.indexOf(chars[pos]) << 4) | key.indexOf(chars[pos + 1]));
                    }
                    // Uses 62 for the first byte and 95 for the chain, unlike the helper in
                    // getList, so the same input string decodes differently in each.
                    byte _key = (byte) 95;
                    bytes[0] ^= 62;
                    for (int i = 1; i < len; i++) {
                        bytes[i] ^= bytes[i - 1] ^ _key;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }
    /**
     * Decodes character pairs the same way as decodeHexXor, then XORs the first byte with 105 and
     * each later byte with the decoded byte before it and key ^ 40; with the 79 passed everywhere
     * here, that chain value is 103. Failures return an empty string after printing the stack
     * trace.
     */
    public static String stringDecrypt(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            String k = "";
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((k.indexOf(chars[pos]) << 4) | k.indexOf(chars[pos + 1]));
            }
            byte _key = (byte) (key ^ 40);
            bytes[0] ^= 105;
            for (int i = 1; i < len; i++) {
                bytes[i] ^= bytes[i - 1] ^ _key;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the fragment's current list object itself, so changes made through it also change
     * what this fragment holds.
     */
    public static ArrayList<HashMap<String, Object>> getDataList(CgwOneListFragment fragment) {
        return fragment.listmap;
    }
}
