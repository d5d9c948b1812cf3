/*
 * Fragment that shows a three-column grid of items fetched page by page over HTTP and driven by a
 * pull-to-refresh layout. A refresh resets page to 1, sends a FormRequest built from add and put
 * key/value pairs (the query string, the page number and the device's default WebView user agent),
 * parses the JSON reply two levels deep into a list of maps, and installs a fresh IconAdapter.
 * Load-more advances page, appends the new page to listmap and notifies the inserted range,
 * stepping page back on failure. Both paths share listmap, page and string, so a refresh must
 * happen before load-more has an adapter to notify.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.adapter.IconAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentIconBinding;
import com.fenvolin.tools.utils.ResultCallback;

import app.dispatch.EventDispatcher;

import http.FormRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class IconFragment extends BaseFragment<FragmentIconBinding> {
    public IconFragment() {
    }

    /**
     * The given string becomes the value sent with each request, so one fragment instance serves
     * one query until refresh(String) replaces it.
     */
    public IconFragment(String string) {
        this.string = string;
    }

    // 解码十六进制密文
    public static String stringDecrypt(String content, int i) {
        // Turns each pair of characters into one byte, taking high and low nibbles from their
        // positions in a lookup string, then undoes an XOR chain keyed by i; any exception is
        // printed and an empty string returned.
        try {
            int len = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] bytes = new byte[len];
            byte btar, v;
            // len is half the input length, so an odd trailing character is ignored.
            for (int i1 = 0; i1 < len; i1++) {
                int pos = i1 * 2;
                bytes[i1] = (byte) (("".indexOf(chars[pos]) << 4 | ""
                        .indexOf(chars[pos + 1])));
            }
            // For the calls here, i is 82, so the chain key is 60 ^ 82 = 110 (0x6E).
            btar = (byte) (60 ^ i);
            v = (byte) (bytes[0] ^ 7);
            bytes[0] = v;
            // Each output byte depends on the previous output, so bytes must be processed in
            // order; for example, inputs 0x10, 0x20 give 0x10 ^ 7 = 0x17, then 0x17 ^ 0x20 ^ 0x6E
            // = 0x59.
            for (int i1 = 1; i1 < len; i1++) {
                v = (byte) (v ^ bytes[i1] ^ btar);
                bytes[i1] = v;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Holds every item currently shown: replaced on refresh and grown in place by load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent page, so its size gives the count and start of the range
     * inserted.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Page number sent with each request; 1 after a refresh, incremented by load-more and
     * decremented again if that request fails.
     */
    private int page = 1;
    private String string;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentIconBinding binding, FragmentActivity activity) {
        // Lets up to 9999 off-screen item views stay cached instead of being rebound.
        binding.rv.setItemViewCacheSize(9999);
        // Both listeners pass the binding along so the callbacks can stop the matching spinner and
        // update the list.
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
        // Triggers a refresh with no delay, so the first page loads as soon as the view is set up.
        binding.srl.autoRefresh(0);
    }

    /**
     * Left empty because loading starts from onInitView.
     */
    @Override
    public void lazyLoad() {
    }

    /**
     * Relies on onInitView having installed the refresh listener; autoRefresh then runs
     * refreshData with the new string.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);

    }

    private void refreshData(FragmentIconBinding binding, RefreshLayout refreshLayout) {

        page = 1;  // 重置页码
        // The pairs come in two groups, add and put; only the put group carries the query string
        // and page number.
        FormRequest response = new FormRequest();
        response.url = stringDecrypt("", 82);
                            response.add(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.add(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.add(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.add(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            // The device's default WebView user agent goes into the add group.
                            response.add(stringDecrypt("", 82),
                                    WebSettings.getDefaultUserAgent(context));
                            response.add(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.put(stringDecrypt("", 82),
                                    String.valueOf (string));
                            response.put(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.put(stringDecrypt("", 82),
                                    String.valueOf (page));
                            response.put(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.put(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.put(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.put(stringDecrypt("", 82),
                                    stringDecrypt("", 82));

        // 发起异步请求
        response.send().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object o) {
                // The callback hands the body over as an Object, which is cast to String here.
                String resultString = (String) o;
                // 终止加载中
                binding.srl.finishRefresh(true);
                // finishRefresh runs before parsing, so the spinner stops even when the body
                // cannot be parsed.
                try {

                    // The old list is emptied before the reply is parsed into a new list object.
                    listmap.clear();
                    // 接收到返回
                    HashMap<String, Object> stringObjectHashMap = new Gson().fromJson(resultString, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Each nested level is read by serialising the inner value back to JSON and
                    // parsing it again with Gson; a missing key yields null and the
                    // NullPointerException is caught below.
                    HashMap<String, Object> stringObjectHashMap1 = new Gson().fromJson(new Gson().toJson(stringObjectHashMap.get(decodeText(""))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = new Gson().fromJson(new Gson().toJson(stringObjectHashMap1.get(decodeText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Animates the grid as the adapter is swapped.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new IconAdapter(listmap);
                    adapter.setOnItemClickListener(new EventDispatcher(18,new IconFragment$2(IconFragment.this)));
                    // A new three-column layout manager and adapter are installed on every
                    // successful refresh.
                    binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                    binding.rv.setAdapter(adapter);


                } catch (JsonSyntaxException | NullPointerException e) {
                    // On a parse failure the existing adapter stays installed.
                    e.printStackTrace();
                }

            }

            // 解码十六进制密文
            public static String decodeText(String content) {
                // Same pair-to-byte conversion and XOR chain as stringDecrypt, but with a fixed
                // key of 94 and a first-byte mask of 0x52.
                try {
                    int len = content.length() / 2;
                    char[] chars = content.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
                    }
                    byte btar = (byte) 94;
                    byte v = (byte) (bytes[0] ^ 0x52);
                    bytes[0] = v;
                    for (int i = 1; i < len; i++) {
                        v = (byte) (v ^ bytes[i] ^ btar);
                        bytes[i] = v;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // Stops the refresh spinner with a failure flag; listmap and the adapter keep
                // their previous contents.
                binding.srl.finishRefresh(false);

            }
        });
    }


    /**
     * Runs when the user scrolls to the end; page is raised first, so the request asks for the
     * next page.
     */
    private void loadMoreData(FragmentIconBinding binding, RefreshLayout refreshLayout) {
        // 加载更多数据逻辑
        page++;  // 增加页码

        FormRequest response = new FormRequest();
                response.url = stringDecrypt("", 82);
                            response.add(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.add(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.add(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.add(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.add(stringDecrypt("", 82),
                                    WebSettings.getDefaultUserAgent(context));
                            response.add(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.put(stringDecrypt("", 82),
                                    String.valueOf (string));
                            response.put(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            // Sends the already-incremented page, e.g. 2 after the first
                            // load-more.
                            response.put(stringDecrypt("", 82),
                                    String.valueOf (page));
                            response.put(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.put(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.put(stringDecrypt("", 82),
                                    stringDecrypt("", 82));
                            response.put(stringDecrypt("", 82),
                                    stringDecrypt("", 82));

        // 发起异步请求
        response.send().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object o) {
                String resultString = (String) o;
                // 加载更多完成

                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object>stringObjectHashMap=new Gson().fromJson(resultString,new TypeToken<HashMap<String, Object>>(){}.getType());
                    // Uses the same two-level re-serialise-and-parse pattern as the refresh path.
                    HashMap<String, Object>stringObjectHashMap1=new Gson().fromJson(new Gson().toJson(stringObjectHashMap.get(decodeText(""))),new TypeToken<HashMap<String, Object>>(){}.getType());
                    listmap1=new Gson().fromJson(new Gson().toJson(stringObjectHashMap1.get(decodeText(""))),new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    // listmap is appended to in place, not reassigned, so the list object given to
                    // IconAdapter at the last refresh grows.
                    listmap.addAll(listmap1);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // The start is the old size: with 30 items shown and 15 arriving, size becomes
                    // 45 and the range is 30 to 44. With no adapter yet, requireNonNull throws and
                    // the exception is caught below.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());



                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // 解码十六进制密文
            public static String decodeText(String content) {
                try {
                    int len = content.length() / 2;
                    char[] chars = content.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
                    }
                    // Fixed key 64 and first-byte mask 0x14 for this callback's lookups.
                    byte btar = (byte) 64;
                    byte v = (byte) (bytes[0] ^ 0x14);
                    bytes[0] = v;
                    for (int i = 1; i < len; i++) {
                        v = (byte) (v ^ bytes[i] ^ btar);
                        bytes[i] = v;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                binding.srl.finishLoadMore(false);
                // Undoes the earlier increment, so a retry asks for the same page again; for
                // example, page 4 fails and page is back to 3.
                page--;

            }
        });
    }


}
