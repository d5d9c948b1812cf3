/*
 * Shows a paged, pull-to-refresh list of video entries fetched over HTTP. Setup reads a base URL
 * and a query string from the arguments and starts a refresh at once. A refresh resets the page
 * counter to 1, and its callback replaces both the list and the adapter. Load-more raises the
 * counter, appends the new page to the same list and notifies only the inserted range. The counter
 * and the list are shared by both paths, so load-more relies on an earlier refresh having
 * installed the adapter.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentShixinVideoBinding;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;

public class ShixinVideoFragment extends BaseFragment<FragmentShixinVideoBinding> {

    /**
     * Current rows, replaced wholesale by the refresh callback through setListmap and appended to
     * in place by load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently loaded page, whose size gives the range to notify.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * Page number sent with each request: reset to 1 by refresh, raised by load-more and lowered
     * again if load-more fails.
     */
    private int ye = 1;

    private String string;
    private String url;

    public ShixinVideoFragment() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle _savedInstanceState, FragmentShixinVideoBinding _binding, FragmentActivity _activity) {
        // A very large cache keeps bound item views instead of recycling them.
        _binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            // Without arguments, url and string stay null, and string concatenation then puts the
            // text null into request URLs.
            url = getArguments().getString(stringDecrypt("", 20));
            string = getArguments().getString(stringDecrypt("", 20));
        }
        _binding.srl.setOnRefreshListener(refreshLayout -> refreshData(_binding, refreshLayout));
        _binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(_binding, refreshLayout));
        // A zero-delay auto refresh fires the refresh listener, so the first page loads as soon as
        // the view is set up.
        _binding.srl.autoRefresh(0);
    }

    public void refresh(String string) {
        // Needs the binding from onInitView; the new query takes effect in the refresh triggered
        // next.
        this.string = string;
        binding.srl.autoRefresh(0);
    }

    // Decodes a hex string and undoes the chained XOR.
    public static String stringDecrypt(String data, int key) {
        try {
            int size = data.length() / 2;
            char[] hex = data.toCharArray();
            byte[] buffer = new byte[size];
            for (int i = 0; i < size; i++) {
                int high = "".indexOf(hex[i * 2]) << 4;
                buffer[i] = (byte) ("".indexOf(hex[(i * 2) + 1]) | high);
            }
            // The mask is the key XORed with a constant; every call here passes 20, giving 20 ^
            // 0x22 = 54.
            byte mask = (byte) (key ^ 0x22);
            byte result = (byte) (buffer[0] ^ 0x2b);
            buffer[0] = result;
            for (int i = 1; i < size; i++) {
                result = (byte) (result ^ buffer[i] ^ mask);
                buffer[i] = result;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Accessors used by the refresh callback.
    public static ArrayList<HashMap<String, Object>> getListmap(ShixinVideoFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(ShixinVideoFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    private void refreshData(FragmentShixinVideoBinding _binding, RefreshLayout refreshLayout) {
        // Resetting before the URL is built makes every refresh request page 1.
        ye = 1;
        HttpRequest2 request = new HttpRequest2();
        // The URL joins the base, a decoded separator, the query, a second decoded separator and
        // the page number as text.
        request.url = url + stringDecrypt("", 20) + string + stringDecrypt("", 20) + ye;
        request.send().enqueue(new ShixinVideoFragment$2(this, _binding));
    }

    public void loadMore(FragmentShixinVideoBinding _binding, RefreshLayout refreshLayout) {
        // Raising the counter before the request makes the URL ask for the next page; onFailure
        // undoes it.
        ye++;
        HttpRequest2 request = new HttpRequest2();
        request.url = url + stringDecrypt("", 20) + string + stringDecrypt("", 20) + ye;
        // Unlike refresh, this request carries the default WebView user-agent string as a header
        // value.
        request.addHeader(stringDecrypt("", 20), WebSettings.getDefaultUserAgent(context));
        request.send().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object o) {
                String result = (String) o;
                // The load-more indicator is closed before parsing, so a parse error does not
                // leave it running.
                _binding.getRoot().finishLoadMore(true);
                try {
                    morelistmap.clear();
                    HashMap<String, Object> resultMap = new Gson().fromJson(
                            result,
                            new ShixinVideoFragment$2$1().getType());
                    // A missing field ends as a null list, and the addAll below then throws a
                    // NullPointerException that the catch prints.
                    morelistmap =
                            new Gson()
                                    .fromJson(
                                            new Gson().toJson(resultMap.get(decryptLiteral())),
                                            new ShixinVideoFragment$2$2().getType());
                    listmap.addAll(morelistmap);
                    // The inserted range starts at the old size, e.g. 20 rows plus a page of 10
                    // gives notifyItemRangeInserted(20, 10); requireNonNull throws when no refresh
                    // has set an adapter, and that exception is caught below.
                    Objects.requireNonNull(_binding.rv.getAdapter())
                            .notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            public static String decryptLiteral() {
                try {
                    // Fixed-length variant: decodes exactly four bytes from an embedded string,
                    // with its own mask and first-byte constant.
                    char[] hex = "".toCharArray();
                    byte[] buffer = new byte[4];
                    for (int i = 0; i < 4; i++) {
                        int high = "".indexOf(hex[i * 2]) << 4;
                        buffer[i] = (byte) ("".indexOf(hex[(i * 2) + 1]) | high);
                    }
                    byte mask = (byte) 40;
                    byte result = (byte) (buffer[0] ^ 0x40);
                    buffer[0] = result;
                    for (int i = 1; i < 4; i++) {
                        result = (byte) (result ^ buffer[i] ^ mask);
                        buffer[i] = result;
                    }
                    return new String(buffer, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                _binding.getRoot().finishLoadMore(false);
                // Lowering the counter makes the next load-more request the same page again.
                ye--;
            }
        });
    }
}
