/*
 * Fragment that fills a pull-to-refresh list from paged web requests. refresh(string) stores a
 * query and starts the refresh layout, whose listener calls doRefresh for page 1; the load-more
 * listener calls doLoadMore for the next page. The page number ye and the query string are placed
 * between decoded fixed parts of the request URL. First-page results replace listmap and get a new
 * adapter in PanTwoFragment$2. Later pages are parsed into morelistmap, added to listmap and
 * reported to the existing adapter as an inserted range.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentPanBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpRequest2;

public class PanTwoFragment extends BaseFragment<FragmentPanBinding> {
    /**
     * Query set by refresh. Until refresh has been called it is null, and string concatenation
     * puts the text "null" into the URL.
     */
    private String string;
    /**
     * Page number last requested: doRefresh resets it to 1, doLoadMore increments it, and a failed
     * load-more decrements it.
     */
    private int ye=1;
    /**
     * Rows shown in rv; PanTwoFragment$2 reaches this list through access$getListmap.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the rows of the latest load-more page and is cleared on each such response.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding viewBinding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached instead of returning them to the recycled
        // pool.
        viewBinding.rv.setItemViewCacheSize(9999);
        CommonUtils.setOutlineRadius(viewBinding.rv,10);
        // Both listeners pass the binding on, so the callbacks can reach rv and the refresh
        // layout.
        viewBinding.srl.setOnRefreshListener(refreshLayout -> doRefresh(viewBinding,refreshLayout));
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(viewBinding,refreshLayout));
    }

    public void refresh(String string) {
        this.string = string;
        ((FragmentPanBinding)binding).srl.autoRefresh(0);
    }

    /**
     * Static accessor that lets PanTwoFragment$2 read the private listmap.
     */
    public static ArrayList access$getListmap(PanTwoFragment fragment) {
        return fragment.listmap;
    }

    // Decodes a hex string protected with a rolling XOR.
    public static String stringDecrypt(String s, int seed) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The key comes from seed. With the seed 102 (0x66) used throughout this class, it is
            // 0x66^0x63 = 0x05. The first byte is XORed with 0x30, and each later byte is chained
            // with the previous decoded byte as in the other decoders.
            byte key = (byte) (seed ^ 0x63);
            byte value = (byte) (bytes[0] ^ 0x30);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void doRefresh(FragmentPanBinding pageBinding, RefreshLayout refreshLayout){
        // Resetting ye before the URL is built makes every refresh fetch the first page.
        ye=1;
        HttpRequest2 request=new HttpRequest2();
        // The URL is three decoded parts, with the page number after the first and the query after
        // the second.
        request.url=stringDecrypt("", 102)+ye+
                stringDecrypt("", 102)+ string +
                stringDecrypt("", 102);
        // Sends the platform's default WebView user agent under a decoded header name.
        request.addHeader(stringDecrypt("", 102), WebSettings.getDefaultUserAgent(context));
        request.newCall().enqueue(new PanTwoFragment$2(this, pageBinding));
    }

    @Override
    public void lazyLoad() { }

    public void doLoadMore(FragmentPanBinding pageBinding,RefreshLayout refreshLayout){
        // ye is incremented before the request; onError below decrements it, so the next load-more
        // asks for the same page again.
        ye=ye+1;
        HttpRequest2 request2=new HttpRequest2();
        request2.url=stringDecrypt("", 102)+ye+
                stringDecrypt("", 102)+ string +
                stringDecrypt("", 102);
        request2.addHeader(stringDecrypt("", 102), WebSettings.getDefaultUserAgent(context));
        request2.newCall().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object o) {
                String content = (String) o;
                // Load-more is closed as successful before parsing, even if parsing then throws.
                pageBinding.getRoot().finishLoadMore(true);
                try {
                    // Clearing morelistmap keeps only this page's rows, which is what the range
                    // notification below counts.
                    morelistmap.clear();
                    String[] links= CommonUtils.substringBetween(CommonUtils.substringBetween(content,decryptString(""),decryptString("")),decryptString(""),"").split(decryptString(""));
                    if (links.length != 0) {
                        for (int i = 0; i < links.length; i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            // Builds the same four-key row shape that PanTwoFragment$2 builds for
                            // the first page.
                            map.put(decryptString(""),decryptString("")+CommonUtils.substringBetween(links[i],decryptString(""),decryptString("")));
                            map.put(decryptString(""),CommonUtils.substringBetween(links[i],decryptString(""),decryptString("")).replace(decryptString(""),decryptString("")));
                            map.put(decryptString(""),CommonUtils.substringBetween(links[i],decryptString(""),decryptString("")));
                            map.put(decryptString(""),CommonUtils.substringBetween(links[i],decryptString(""),decryptString("")));
                            morelistmap.add(map);
                        }

                            // For example, with 20 rows already shown and 10 new ones, listmap
                            // grows to 30 and positions 30−10 = 20 through 29 are reported as
                            // inserted.
                            listmap.addAll(morelistmap);
                            pageBinding.rv.getAdapter().notifyItemRangeInserted(listmap.size()-morelistmap.size(),morelistmap.size());

                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex string protected with a rolling XOR.
            public static String decryptString(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // Uses the same decoding steps as the outer class's decryptString, but with
                    // key 30 and first-byte mask 0x24.
                    byte key = (byte) 30;
                    byte value = (byte) (bytes[0] ^ 0x24);
                    bytes[0] = value;
                    for (int index = 1; index < length; index++) {
                        value = (byte) (value ^ bytes[index] ^ key);
                        bytes[index] = value;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                // Ends the load-more indicator as failed.
                pageBinding.getRoot().finishLoadMore(false);
                // Undoes the increment made at the start of doLoadMore.
                ye=ye-1;
            }
        });

    }
}
