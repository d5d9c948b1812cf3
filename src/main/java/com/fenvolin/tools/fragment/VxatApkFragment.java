/*
 * Shows a paged list of items, fetched over HTTP, in a pull-to-refresh RecyclerView. A refresh
 * resets the page counter ye to 1 and passes the reply to VxatApkFragment$2, which rebuilds
 * listmap and sets a new adapter. A load-more raises ye, and an inline callback parses that page
 * into morelistmap, appends it to listmap and tells the existing adapter which range was inserted.
 * Each request URL joins two decoded pieces, the current string and ye. Only the refresh path sets
 * an adapter, so a refresh has to succeed before a load-more can update one.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentVxatApkBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class VxatApkFragment extends BaseFragment<FragmentVxatApkBinding> {
    /**
     * This list is passed to each new VxatApkAdapter. VxatApkFragment$2 reaches it through
     * getListMap to refill it, and load-more grows it in place.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest load-more page, so its size gives the inserted range.
     */
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Text placed in the request URL between the two decoded pieces; it is set by the constructor
     * or by refresh.
     */
    private String string;
    /**
     * The page number last requested. It is set to 1 on refresh and raised by each load-more.
     */
    private int ye = 1;

    public VxatApkFragment() {
    }

    public VxatApkFragment(String string) {
        this.string = string;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatApkBinding binding, FragmentActivity context) {
        // Keeps up to 9999 off-screen item views instead of recycling them; load-more later sets
        // the cache to the list size.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> fetchFirstPage(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> fetchNextPage(binding, refreshLayout));
        // Starts a refresh with no delay; the refresh listener above then calls fetchFirstPage.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Swaps the URL text and reloads from page 1. It uses the inherited binding field, so the view
     * must already be created.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }

    public void fetchFirstPage(FragmentVxatApkBinding binding, RefreshLayout refreshLayout) {
        ye = 1;
        HttpRequest2 httpRequest2 = new HttpRequest2();
        // The URL is piece, string, piece, page number, and here the page is always 1. Both pieces
        // use seed 23.
        httpRequest2.url = stringDecrypt("", 23) + string + stringDecrypt("", 23) + ye;
        httpRequest2.build().enqueue(new VxatApkFragment$2(this, binding));

    }

    public void fetchNextPage(FragmentVxatApkBinding binding, RefreshLayout refreshLayout) {
        // ye is raised before the request and lowered again in onFailure, so a failed page is
        // requested again. For example, ye 3 goes to 4, the request fails, ye returns to 3, and
        // the next load-more asks for 4 again.
        ye++;
        HttpRequest2 httpRequest2 = new HttpRequest2();
        httpRequest2.url = stringDecrypt("", 23) + string + stringDecrypt("", 23) + ye;
        httpRequest2.build().enqueue(new ResultCallback(2) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(Object object) {
                binding.srl.finishLoadMore(true);
                try {
                    // Cleared each time, so morelistmap.size() is exactly this page's count in the
                    // insert notice below.
                    morelistmap.clear();
                    String string = CommonUtils.substringBetween((String) object, decryptString(""), decryptString(""));
                    String[] arry1 = CommonUtils.substringBetween(string, decryptString(""), "").split(decryptString(""));

                    if (arry1.length != 0) {
                        for (String string1 : arry1) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(decryptString(""), CommonUtils.substringBetween(string1, decryptString(""), decryptString("")));
                            map.put(decryptString(""), CommonUtils.substringBetween(string1, decryptString(""), decryptString("")));
                            map.put(decryptString(""), CommonUtils.substringBetween(string1, decryptString(""), decryptString("")));
                            map.put(decryptString(""), CommonUtils.substringBetween(string1, decryptString(""), decryptString("")) + decryptString("") + CommonUtils.substringBetween(string1, decryptString(""), decryptString("")));
                            morelistmap.add(map);
                        }
                        listmap.addAll(morelistmap);
                        // Grows the view cache to match the new item count.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // The inserted range starts at the old size. With 20 items plus a page of
                        // 10, the size is 30, the start is 30 - 10 = 20 and the count is 10. If no
                        // adapter is set yet, requireNonNull throws, and the catch below logs it
                        // after the rows were already appended.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    }
                } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex-encoded, XOR-chained string.
            public static String decryptString(String encoded) {
                // The first byte is XORed with 1, and each later byte with the previous decoded
                // byte and 79. For example, previous 0x61 and encoded 0x02 give 0x61^0x02^0x4F =
                // 0x2C. Any exception, including input shorter than two characters, gives an empty
                // string.
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 79;
                    byte current = (byte) (bytes[0] ^ 1);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ key);
                        bytes[index] = current;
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
                // Only a failed request rolls ye back. A parse error or an empty page in onSuccess
                // leaves it raised.
                ye -= 1;
            }
        });
    }

    /**
     * Returns the list object itself rather than a copy, so VxatApkFragment$2 changes the
     * fragment's list directly.
     */
    public static ArrayList getListMap(VxatApkFragment fragment) {
        return fragment.listmap;
    }

    // Decodes a hex-encoded, XOR-chained string; the key is derived from the seed.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x4d);
            byte current = (byte) (bytes[0] ^ 0x76);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
