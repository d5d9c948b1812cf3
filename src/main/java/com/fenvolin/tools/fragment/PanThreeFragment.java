/*
 * Shows paged search results in a scrolling list inside a pull-to-refresh layout. refresh(text)
 * stores the query and starts an automatic refresh, which calls refreshData. refreshData resets
 * the page to 1, requests the page over HTTP, cuts the response text into one segment per record,
 * builds a map per record and installs a fresh adapter whose click handler opens each record's
 * link. loadMoreData does the same for the next page but appends to the existing list and adapter,
 * so a refresh must come first. The static and per-callback decode helpers turn hex-coded
 * constants into the URL parts, header name, text markers and map keys.
 */
package com.fenvolin.tools.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.PanTwoAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentPanBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PanThreeFragment extends BaseFragment<FragmentPanBinding> {

    /**
     * Every row currently shown; refreshData clears and refills it, and loadMoreData appends to
     * the same list object that was handed to the adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Scratch list for one load-more page, cleared at the start of each load and then copied into
     * listmap.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * Page number placed into the request URL: refresh sets 1, each load-more adds 1, and a failed
     * load-more subtracts it again, e.g. 1 → 2 → back to 1.
     */
    private int page = 1;
    /**
     * Search text set by refresh(); if refresh was never called it is null and Java concatenates
     * it into the URL as "null".
     */
    private String string;

    @Override
    public void onInitView(Bundle saveInstanceState, FragmentPanBinding viewBinding, FragmentActivity context) {
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        viewBinding.rv.setItemViewCacheSize(9999);
        CommonUtils.setOutlineRadius(viewBinding.rv, 10);

        viewBinding.srl.setOnRefreshListener(refreshLayout -> refreshData(viewBinding, refreshLayout));
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(viewBinding, refreshLayout));
    }

    /**
     * Nothing loads here; loading starts only through refresh(text).
     */
    @Override
    public void lazyLoad() {
    }

    public void refresh(String text) {
        string = text;
        // Triggers the refresh listener at once (zero delay), which runs refreshData with the new
        // query.
        binding.srl.autoRefresh(0);
    }

    public void refreshData(FragmentPanBinding viewBinding, RefreshLayout refreshLayout) {
        page = 1;
        HttpRequest2 request = new HttpRequest2();
        // The URL is three decoded constant pieces with the page number and the query placed
        // between them.
        request.url = stringDecrypt("", 121) + page + stringDecrypt("", 121) + string + stringDecrypt("", 121);
        // Sends the device's default WebView user agent under a decoded header name.
        request.addHeader(stringDecrypt("", 121), WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                // The spinner is stopped before parsing, so it finishes as successful even if
                // parsing then fails.
                viewBinding.getRoot().finishRefresh(true);
                try {
                    listmap.clear();
                    // Narrows the response twice with substringBetween, then splits the remainder
                    // into one string per record.
                    String jsonArry = CommonUtils.substringBetween(CommonUtils.substringBetween(result, decryptString("") , decryptString(""))
                            , decryptString(""), "");
                    String[] dataArry = jsonArry.split(decryptString(""));
                    // When the split yields no pieces, no maps are built and the adapter is not
                    // replaced.
                    if (dataArry.length != 0) {
                        for (String data : dataArry) {
                            HashMap<String, Object> map = new HashMap<>();
                            // Each record becomes a map of four decoded keys; the first value gets
                            // a decoded prefix and the second has one decoded substring replaced.
                            map.put(decryptString(""), decryptString("") + CommonUtils.substringBetween(data, decryptString(""), decryptString("")));
                            map.put(decryptString(""), CommonUtils.substringBetween(data, decryptString(""), decryptString("")).replace(decryptString(""), decryptString("")));
                            map.put(decryptString(""), CommonUtils.substringBetween(data, decryptString(""), decryptString("")));
                            map.put(decryptString(""), CommonUtils.substringBetween(data, decryptString(""), decryptString("")));
                            listmap.add(map);
                        }
                        TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                        BaseAdapter adapter = new PanTwoAdapter(listmap);
                        // The link is read from listmap at click time, so it reflects whatever
                        // list content sits at that position then.
                        adapter.setOnItemClickListener((view, position, item) -> {
                            Intent intent = new Intent();
                            intent.setAction(decryptString("") + context.getPackageName() + decryptString("") + decryptString(""));
                            intent.addCategory(decryptString(""));
                            intent.setData(Uri.parse(Objects.requireNonNull(listmap.get(position).get(decryptString("")))
                                    .toString().replace(decryptString(""), decryptString(""))));
                            context.startActivity(intent);
                        });
                        viewBinding.rv.setAdapter(adapter);
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex string whose bytes are XOR-chained with this callback's key.
            public String decryptString(String mString) {
                try {
                    int byteLen = mString.length() / 2;
                    char[] c = mString.toCharArray();
                    byte[] data = new byte[byteLen];
                    for (int i = 0; i < byteLen; i++) {
                        // Each pair of characters forms one byte: the first character's index
                        // gives the high four bits, the second's the low four.
                        int bit = ("".indexOf(c[i * 2]) << 4);
                        bit |= ("".indexOf(c[i * 2 + 1]));
                        data[i] = (byte) bit;
                    }
                    byte mSequence = (byte) 72;
                    // The first byte is unmasked with a fixed constant; every later byte is XORed
                    // with the already decoded previous byte and the sequence key, so bytes must
                    // be decoded in order.
                    data[0] = (byte) (data[0] ^ 0x21);
                    for (int i = 1; i < byteLen; i++) {
                        data[i] = (byte) (data[i] ^ data[i - 1] ^ mSequence);
                    }
                    // Any failure, such as input shorter than two characters making data[0] out of
                    // range, falls to the catch and yields an empty string.
                    return new String(data, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Exception e) {
                // A failed refresh only stops the spinner; page stays at 1 and the old list
                // remains.
                viewBinding.getRoot().finishRefresh(false);
            }
        });
    }

    public void loadMoreData(FragmentPanBinding viewBinding, RefreshLayout refreshLayout) {
        page++;
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 121) + page + stringDecrypt("", 121) + string + stringDecrypt("", 121);
        request.addHeader(stringDecrypt("", 121), WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                // As in refreshData, load-more is marked finished before the new rows are parsed.
                viewBinding.getRoot().finishLoadMore(true);
                try {
                    morelistmap.clear();
                    String jsonArry = CommonUtils.substringBetween(CommonUtils.substringBetween(result, decryptString("") , decryptString(""))
                            , decryptString(""), "");
                    String[] dataArry = jsonArry.split(decryptString(""));
                    if (dataArry.length != 0) {
                        for (String data : dataArry) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(decryptString(""), decryptString("") + CommonUtils.substringBetween(data, decryptString(""), decryptString("")));
                            map.put(decryptString(""), CommonUtils.substringBetween(data, decryptString(""), decryptString("")).replace(decryptString(""), decryptString("")));
                            map.put(decryptString(""), CommonUtils.substringBetween(data, decryptString(""), decryptString("")));
                            map.put(decryptString(""), CommonUtils.substringBetween(data, decryptString(""), decryptString("")));
                            morelistmap.add(map);
                        }
                        listmap.addAll(morelistmap);
                        // The inserted range starts at the old size: with 10 rows and 5 new ones,
                        // size is 15 and it notifies 5 items from position 10; with no adapter
                        // set, requireNonNull throws and the catch swallows it.
                        Objects.requireNonNull(viewBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex string whose bytes are XOR-chained with this callback's key.
            public String decryptString(String mString) {
                try {
                    int byteLen = mString.length() / 2;
                    char[] c = mString.toCharArray();
                    byte[] data = new byte[byteLen];
                    for (int i = 0; i < byteLen; i++) {
                        int bit = ("".indexOf(c[i * 2]) << 4);
                        bit |= ("".indexOf(c[i * 2 + 1]));
                        data[i] = (byte) bit;
                    }
                    // This callback's decoder uses its own sequence key and first-byte constant,
                    // distinct from refreshData's.
                    byte mSequence = (byte) 126;
                    data[0] = (byte) (data[0] ^ 0x5b);
                    for (int i = 1; i < byteLen; i++) {
                        data[i] = (byte) (data[i] ^ data[i - 1] ^ mSequence);
                    }
                    return new String(data, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Exception e) {
                viewBinding.getRoot().finishLoadMore(false);
                // Undoes the increment so the next load-more asks for the same page again.
                page--;
            }
        });
    }
    /**
     * Decodes a hex-coded constant using a key derived from mMagic; with 121 (0x79) the sequence
     * key is 0x79 ^ 0x5F = 0x26.
     */
    public static String stringDecrypt(String mString, int mMagic) {
        try {
            // Integer division drops a trailing odd character, e.g. 9 characters give 4 bytes.
            int byteLen = mString.length() / 2;
            char[] c = mString.toCharArray();
            byte[] data = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int bit = ("".indexOf(c[i * 2]) << 4);
                bit |= ("".indexOf(c[i * 2 + 1]));
                data[i] = (byte) bit;
            }
            byte mSequence = (byte) (mMagic ^ 0x5F);
            data[0] = (byte) (data[0] ^ 0x69);
            for (int i = 1; i < byteLen; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ mSequence);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
