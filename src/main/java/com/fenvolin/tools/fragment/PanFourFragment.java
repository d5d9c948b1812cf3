/*
 * Runs a paged search whose query arrives through refresh(), fetching result pages over HTTP and
 * showing them in a RecyclerView inside a pull-to-refresh layout. refresh() stores the query and
 * fires the refresh listener, which loads page one, rebuilds listmap and installs a new adapter.
 * Load-more calls request the next page, parse it into morelistmap and append that to listmap. The
 * page counter ye is shared by both paths: reset on refresh, advanced on load-more and wound back
 * when a load-more fails.
 */
package com.fenvolin.tools.fragment;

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

import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PanFourFragment extends BaseFragment<FragmentPanBinding> {
    /**
     * Rows currently shown; the adapter built in requestFirstPage is given this list, and
     * requestNextPage appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap=new ArrayList<>();
    /**
     * Rows parsed from the latest extra page only, cleared before each parse so the inserted range
     * can be computed from its size.
     */
    private ArrayList<HashMap<String, Object>> morelistmap=new ArrayList<>();
    /**
     * Search query set by refresh() and placed into every request URL; it is null until refresh()
     * is called.
     */
    private String string;
    /**
     * One-based number of the page most recently requested.
     */
    private int ye = 1;

    /**
     * Does nothing, so nothing loads until refresh() is called.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // A pull-down or autoRefresh() restarts paging from page one.
        binding.srl.setOnRefreshListener(refreshLayout -> {
            requestFirstPage(binding, refreshLayout);
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            requestNextPage(binding, refreshLayout);
        });
    }
    /**
     * Must run after onInitView, because autoRefresh only triggers the listener registered there.
     */
    public void refresh(String args) {
        string = args;
        // A zero delay starts the refresh at once, which calls requestFirstPage with the new
        // query.
        binding.srl.autoRefresh(0);
    }

    /**
     * Turns each pair of characters into one byte, taking the high nibble from the first
     * character's position in a lookup string and the low nibble from the second's. The bytes are
     * then unchained: the first is XORed with 0x1b, and each later byte is XORed with the previous
     * output byte and with a key of seed XOR 0x39. For seed 79 the key is 0x4F ^ 0x39 = 0x76, so
     * input bytes 0x30, 0x10 become 0x2B, then 0x2B ^ 0x10 ^ 0x76 = 0x4D.
     */
    public static String stringDecrypt(String s, int seed) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // An odd trailing character is ignored, since length is half the input length
                // rounded down.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x39);
            byte last = (byte) (bytes[0] ^ 0x1b);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while converting is printed and yields an empty string, so callers never
            // see an exception.
            return "";
        }
    }

    private void requestFirstPage(FragmentPanBinding binding, RefreshLayout refreshLayout) {
        // A refresh always starts over at page one, whatever page load-more had reached.
        ye = 1;
        HttpRequest2 httpRequest = new HttpRequest2();
        // The URL has the page number and the query set between three fixed fragments.
        httpRequest.url =stringDecrypt("",79)+ ye + stringDecrypt("",79)+ string+stringDecrypt("", 79);
        // Sends the device's default WebView user agent as a request header.
        httpRequest.addHeader(stringDecrypt("", 79), WebSettings.getDefaultUserAgent(context));
        httpRequest.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                // The refresh indicator is stopped as soon as a response arrives, before parsing,
                // so a parse failure does not leave it spinning.
                binding.getRoot().finishRefresh(true);
                try {
                    // The old rows are dropped before parsing, so a refresh replaces rather than
                    // extends the list.
                    listmap.clear();
                    // Narrows the response to the block holding the results, then splits it into
                    // one chunk per result.
                    String result2 = CommonUtils.substringBetween(CommonUtils.substringBetween(result, (stringDecrypt("")), (stringDecrypt(""))), (stringDecrypt("")), (""));
                    String[] result3 = result2.split((stringDecrypt("")));
                    if (result3.length == 0) {
                    } else {
                        // Each chunk becomes one map of four entries taken by substringBetween: a
                        // link with a fixed prefix, a title with one substring replaced, a size
                        // and a date.
                        for (String item : result3) {
                            HashMap<String ,Object> map=new HashMap<>();
                            String link = CommonUtils.substringBetween(item,(stringDecrypt("")), (stringDecrypt("")));
                            map.put(stringDecrypt(""),(stringDecrypt(""))+link);
                            map.put(stringDecrypt(""),CommonUtils.substringBetween(item, (stringDecrypt("")), (stringDecrypt(""))).replace((stringDecrypt("")), (stringDecrypt("")) ));
                            String size = CommonUtils.substringBetween(item, (stringDecrypt("")), (stringDecrypt("")));
                            map.put(stringDecrypt(""),size);
                            String date = CommonUtils.substringBetween(item, (stringDecrypt("")), (stringDecrypt("")));
                            map.put(stringDecrypt(""),date);
                            listmap.add(map);
                        }
                        // Animates the RecyclerView's layout change when the new adapter is
                        // attached.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter is built on every successful refresh, replacing the one
                        // from the previous query.
                        BaseAdapter adapter = new PanTwoAdapter(listmap);
                        adapter.setOnItemClickListener(new app.dispatch.CallbackDispatcher(14, new PanFourFragment$2(PanFourFragment.this)));
                        binding.rv.setAdapter(adapter);
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Same conversion as the static method but with a fixed key of 85 and a first-byte
            // mask of 0x25; the one-argument calls inside this callback use this method, since it
            // hides the outer one by name.
            public String stringDecrypt(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 85;
                    byte last = (byte) (bytes[0] ^ 0x25);
                    bytes[0] = last;
                    for (int index = 1; index < length; index++) {
                        last = (byte) (last ^ bytes[index] ^ key);
                        bytes[index] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception exception) {
                // A failed request ends the refresh animation as failed and leaves the current
                // rows in place.
                binding.getRoot().finishRefresh(false);
            }
        });
    }
    public void requestNextPage(FragmentPanBinding binding, RefreshLayout refreshLayout) {
        // The counter moves forward before the request, so the URL below asks for the next page.
        ye++;
        HttpRequest2 httpRequest2 = new HttpRequest2();
        httpRequest2.url =stringDecrypt("",79)+ ye + stringDecrypt("",79)+ string+stringDecrypt("", 79);
        httpRequest2.addHeader(stringDecrypt("", 79), WebSettings.getDefaultUserAgent(context));
        httpRequest2.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                // Ends the load-more animation before parsing, as the refresh path does.
                binding.getRoot().finishLoadMore(true);
                try {
                    morelistmap.clear();
                    String result2 = CommonUtils.substringBetween(CommonUtils.substringBetween(result, (stringDecrypt("")), (stringDecrypt(""))), (stringDecrypt("")), (""));
                    String[] result3 = result2.split((stringDecrypt("")));
                    if (result3.length == 0) {
                    } else {
                        for (String item : result3) {
                            HashMap<String ,Object> map=new HashMap<>();
                            String link = CommonUtils.substringBetween(item, (stringDecrypt("")), (stringDecrypt("")));
                            map.put(stringDecrypt(""),(stringDecrypt(""))+link );
                            map.put(stringDecrypt(""),CommonUtils.substringBetween(item, (stringDecrypt("")), (stringDecrypt(""))).replace((stringDecrypt("")), (stringDecrypt("")) ));
                            String size = CommonUtils.substringBetween(item, (stringDecrypt("")), (stringDecrypt("")));
                            map.put(stringDecrypt(""),size);
                            String date = CommonUtils.substringBetween(item, (stringDecrypt("")), (stringDecrypt("")));
                            map.put(stringDecrypt(""),date);
                            morelistmap.add(map);
                        }
                        // Appends the new rows after the existing ones so earlier positions stay
                        // valid.
                        listmap.addAll(morelistmap);
                        // Start is the old size: with 20 rows shown and 10 parsed, listmap grows
                        // to 30 and items 20 to 29 are reported inserted.
                        binding.rv.getAdapter().notifyItemRangeInserted(listmap.size()-morelistmap.size(),morelistmap.size());
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            public String stringDecrypt(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // This variant uses key 81 and first-byte mask 0x22; otherwise it converts as
                    // the other two do.
                    byte key = (byte) 81;
                    byte last = (byte) (bytes[0] ^ 0x22);
                    bytes[0] = last;
                    for (int index = 1; index < length; index++) {
                        last = (byte) (last ^ bytes[index] ^ key);
                        bytes[index] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception exception) {
                binding.getRoot().finishLoadMore(false);
                // Undoes the increment so the next load-more asks for the same page again.
                ye--;
            }
        });
    }

}
