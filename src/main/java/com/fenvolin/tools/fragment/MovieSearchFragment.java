/*
 * Shows a paged list of items in a three-column staggered grid, fetched over HTTP through a
 * pull-to-refresh layout. onInitView reads the base URL and query from the arguments, wires the
 * refresh and load-more listeners, and triggers the first refresh. refreshFirstPage resets the
 * page counter, replaces listmap and installs a fresh adapter. loadNextPage appends to that same
 * listmap and notifies the existing adapter, so it depends on a first page having loaded. refresh
 * swaps in a new query and restarts from page one.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.adapter.MovieOneAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentMovieBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;

public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding>{
    private String url;
    private String string;
    /**
     * Page counter: reset to 1 on refresh, incremented before each load-more, and decremented
     * again if that request fails.
     */
    private int ye =1;
    /**
     * Rows shown in the grid: replaced by the first page and extended by each later page.
     */
    private ArrayList<HashMap<String, Object>>listmap=new ArrayList<>();
    /**
     * Rows from the latest extra page only; its size gives the range reported as inserted.
     */
    private ArrayList<HashMap<String, Object>>morelistmap=new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding viewBinding, FragmentActivity activity) {
        // A very large offscreen cache keeps item views around instead of returning them to the
        // recycled pool.
        viewBinding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            // Without arguments both fields stay null, and string concatenation would then put the
            // text "null" into the request URL.
            url = getArguments().getString(stringDecrypt("",121));
            string=getArguments().getString(stringDecrypt("",121));
        }

        CommonUtils.setOutlineRadius(viewBinding.rv,15);


        viewBinding.srl.setOnRefreshListener(refreshLayout -> refreshFirstPage(viewBinding,refreshLayout));
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadNextPage(viewBinding,refreshLayout));


        // Fires the refresh listener at once, so the first page loads as soon as the view is set
        // up.
        viewBinding.srl.autoRefresh(0);

    }

    public void refreshFirstPage(FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {
        ye=1;
        HttpRequest2 request = new HttpRequest2();
        // The URL is the base, a separator, the query, another separator and the page number,
        // which is always 1 here.
        request.url = url+stringDecrypt("",121)+string+stringDecrypt("",121)+ye;
        request.executeAsync()
                .enqueue(new ResultCallback(2) {
                    @Override
                    public void onSuccess(Object o) {
                        String string = (String) o;
                        // Refresh is marked finished before parsing, so the spinner stops even if
                        // parsing throws.
                        viewBinding.getRoot().finishRefresh(true);
                        try {
                            HashMap jsonmap = new Gson().fromJson(string, new TypeToken<HashMap<String, Object>>(){}.getType());

                            // The value under the response key is serialised back to JSON and
                            // parsed as a list of maps; if the key is absent, Gson yields null.
                            listmap = new Gson().fromJson(new Gson().toJson(jsonmap.get(decodeString(""))), new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());

                            TransitionManager.beginDelayedTransition(viewBinding.rv ,new AutoTransition());
                            // Each refresh sets a new three-column vertical layout manager.
                            viewBinding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

                            BaseAdapter<?> homeAdapter = new MovieOneAdapter(listmap);
                            // A new adapter replaces any earlier one, so positions restart at 0
                            // after every refresh.
                            homeAdapter.setOnItemClickListener(new app.dispatch.ListenerAdapter(24, new MovieSearchFragment$2(MovieSearchFragment.this)));
                            viewBinding.rv.setAdapter(homeAdapter);

                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        viewBinding.getRoot().finishRefresh(false);
                    }
                });
    }

    /**
     * Needs the adapter set by refreshFirstPage; otherwise requireNonNull throws, and the catch
     * below only prints it.
     */
    public void loadNextPage(FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {
        ye++;
        HttpRequest2 request = new HttpRequest2();
        request.url = url+stringDecrypt("",121)+string+stringDecrypt("",121)+ye;
        // Only this request sends a header whose value is the WebView's default user agent.
        request.addHeader(stringDecrypt("",121), WebSettings.getDefaultUserAgent(context));
        request.executeAsync()
                .enqueue(new ResultCallback(2) {
                    @Override
                    public void onSuccess(Object o) {
                        String string = (String) o;
                        viewBinding.getRoot().finishLoadMore(true);
                        try {
                            morelistmap.clear();
                            HashMap jsonMap = new Gson().fromJson(string, new TypeToken<HashMap<String, Object>>(){}.getType());
                            morelistmap = new Gson().fromJson(new Gson().toJson(jsonMap.get(decodeKey())), new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());
                            listmap.addAll(morelistmap);

                            RecyclerView.Adapter adapter = viewBinding.rv.getAdapter();
                            // The insert start is the new size minus the added count; for example,
                            // 20 rows plus 10 new ones gives start 20 and count 10.
                            Objects.requireNonNull(adapter)
                                    .notifyItemRangeInserted(listmap.size() - morelistmap.size(),
                                            morelistmap.size());
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        viewBinding.getRoot().finishLoadMore(false);
                        // Rolling back lets the next load-more ask for the same page again; parse
                        // failures in onSuccess do not roll back.
                        ye--;
                    }
                });
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Keeps the base URL, replaces the query and reloads from page one; binding must already
     * exist, so call this only after the view is initialised.
     */
    public void refresh(String string){
        this.string=string;
        binding.srl.autoRefresh(0);
    }

    /**
     * Turns each pair of characters into one byte by its position in HexTable. The first byte is
     * XORed with 0x55, and each later byte with the already-decoded byte before it and with k.
     * Integer division drops an odd trailing character, and any exception returns an empty string.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            final String HexTable = "";
            int len = data.length() / 2;
            char[] hexchars = data.toCharArray();
            byte[] out = new byte[len];
            for (int j = 0; j < len; j++) {
                int f = HexTable.indexOf(hexchars[j * 2]) << 4;
                f = f | HexTable.indexOf(hexchars[j * 2 + 1]);
                out[j] = (byte) f;
            }
            // With key 121, k is 0x79 ^ 0x65 = 0x1C (28).
            byte k = (byte) (key ^ 0x65);
            out[0] = (byte) (out[0] ^ 0x55);
            for (int i = 1; i < len; i++)
                out[i] = (byte) (out[i] ^ out[i - 1] ^ k);//解密表达式
            return new String(out, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    // Same scheme as stringDecrypt, with the constants used for the first-page response key
    private static String decodeString(String data) {
        try {
            final String HexTable = "";
            int len = data.length() / 2;
            char[] hexchars = data.toCharArray();
            byte[] out = new byte[len];
            for (int j = 0; j < len; j++) {
                int f = HexTable.indexOf(hexchars[j * 2]) << 4;
                f = f | HexTable.indexOf(hexchars[j * 2 + 1]);
                out[j] = (byte) f;
            }
            // The key byte is fixed at 101 rather than derived from a parameter, and the first
            // byte uses 0x62.
            byte k = (byte) 101;
            out[0] = (byte) (out[0] ^ 0x62);
            for (int i = 1; i < len; i++)
                out[i] = (byte) (out[i] ^ out[i - 1] ^ k);
            return new String(out, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    // Decodes the fixed 4-byte response key used when loading further pages
    private static String decodeKey() {
        try {
            final String HexTable = "";
            char[] hexchars = "".toCharArray();
            // The length is fixed at four bytes, so exactly eight characters are read; shorter
            // input throws and ends in the catch, returning an empty string.
            byte[] out = new byte[4];
            for (int j = 0; j < 4; j++) {
                int f = HexTable.indexOf(hexchars[j * 2]) << 4;
                f = f | HexTable.indexOf(hexchars[j * 2 + 1]);
                out[j] = (byte) f;
            }
            byte k = (byte) 34;
            out[0] = (byte) (out[0] ^ 0x3c);
            for (int i = 1; i < 4; i++)
                out[i] = (byte) (out[i] ^ out[i - 1] ^ k);
            return new String(out, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
