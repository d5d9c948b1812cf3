/*
 * Shows a paged list of items in a RecyclerView inside a pull-to-refresh layout, fetching each
 * page over HTTP. The base URL and a query value come from the fragment arguments, and each
 * request appends the query and the current page number. A refresh resets to page 1 and replaces
 * the list and adapter. A load-more fetches the next page and appends it to the same list, so the
 * adapter's backing list and the page counter stay in step. The request paths, header name and
 * JSON keys are rebuilt at runtime by small XOR-chain decoders.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.MovieOneAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentMovieBinding;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;

public class MovieFragment extends BaseFragment<FragmentMovieBinding> {

    /**
     * url is the base request address and string is the query value; both are read from arguments,
     * and refresh(String) can replace string later.
     */
    private String string, url;
    /**
     * Backing list of the current adapter; load-more appends to this same instance so inserted
     * ranges line up with it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * Page number sent with each request, starting at 1.
     */
    private int ye = 1;

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the seed.
    public static String stringDecrypt(String encryptedString, int seed) {
        try {
            int totalBytes = encryptedString.length() / 2;
            char[] chars = encryptedString.toCharArray();
            byte[] byteArray = new byte[totalBytes];

            for (int i = 0; i < totalBytes; i++) {
                // Each pair of characters becomes one byte: the first character's position in the
                // digit alphabet gives the high nibble and the second gives the low nibble.
                int firstDigit = "".indexOf(chars[i * 2]) << 4;
                int secondDigit = "".indexOf(chars[i * 2 + 1]);
                byteArray[i] = (byte) (firstDigit | secondDigit);
            }

            // The first byte is XORed with a fixed constant, and each later byte with the previous
            // decoded byte and the seed-derived byte, so decoding must run left to right.
            byte seedByte = (byte) (seed ^ 121);
            byte previousByte = (byte) (byteArray[0] ^ 9);
            byteArray[0] = previousByte;

            for (int i = 1; i < totalBytes; i++) {
                previousByte = (byte) (previousByte ^ byteArray[i] ^ seedByte);
                byteArray[i] = previousByte;
            }

            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
        // A very large view cache keeps already-bound item views instead of rebinding them while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 92));
            string = getArguments().getString(stringDecrypt("", 92));
        }
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(layout -> loadMore(binding, layout));
        // Triggers the refresh listener at once, so the first page loads as soon as the view is
        // set up.
        binding.srl.autoRefresh(0);
    }

    /**
     * Static forwarder to refreshData for callers that hold the fragment instead of being inside
     * it.
     */
    public static void handleRefresh(MovieFragment owner, FragmentMovieBinding binding, RefreshLayout refreshLayout) { owner.refreshData(binding, refreshLayout); }

    public void refreshData(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
            // Resetting to page 1 means a later load-more asks for page 2.
            ye = 1;
            HttpRequest2 httpRequest = new HttpRequest2();
            httpRequest.url = url + stringDecrypt("", 92) + string + stringDecrypt("", 92) + ye;
            httpRequest.build().enqueue(new ResultCallback(2) {
                @Override
                public final void onSuccess(Object result) {
                    binding.getRoot().finishRefresh(true);
                    try {
                        // The body is parsed as a map, one entry is picked by a decoded key, then
                        // re-serialized and parsed again as a list of maps.
                        HashMap<String, Object> map1 = new Gson().fromJson((String) result, new RefreshMapType().getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map1.get(decryptString(""))), new RefreshListType().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter is built on every refresh, replacing the previous one and
                        // its list.
                        BaseAdapter movieOneAdapter = new MovieOneAdapter(listmap);
                        movieOneAdapter.setOnItemClickListener(new androidx.activity.result.ScreenCallbackDispatcher(25, new MovieFragment$2(MovieFragment.this)));
                        binding.rv.setAdapter(movieOneAdapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes a hex string whose bytes are XOR-chained with a fixed key.
                public static String decryptString(String encryptedData) {
                    try {
                        int dataLength = encryptedData.length() / 2;
                        char[] charArray = encryptedData.toCharArray();
                        byte[] byteData = new byte[dataLength];

                        for (int i = 0; i < dataLength; i++) {
                            int firstDigit = "".indexOf(charArray[i * 2]) << 4;
                            int secondDigit = "".indexOf(charArray[i * 2 + 1]);
                            byteData[i] = (byte) (firstDigit | secondDigit);
                        }

                        byte key = (byte) 113;
                        byte initialValue = (byte) (byteData[0] ^ 72);
                        byteData[0] = initialValue;

                        for (int i = 1; i < dataLength; i++) {
                            initialValue = (byte) (initialValue ^ byteData[i] ^ key);
                            byteData[i] = initialValue;
                        }

                        return new String(byteData, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                // On failure the indicator is closed as failed and the page counter stays at 1.
                @Override
                public final void onFailure(Exception exception) {
                    binding.getRoot().finishRefresh(false);
                }
            });
    }

    /**
     * Static forwarder to the instance loadMore method.
     */
    public static void loadMore(MovieFragment owner, FragmentMovieBinding binding, RefreshLayout layout) { owner.loadMore(binding, layout); }

    public void loadMore(FragmentMovieBinding binding, RefreshLayout layout) {
            // The page is advanced before the request; onFailure rolls it back, so a retry asks
            // for the same page.
            ye++;
            HttpRequest2 httpRequest = new HttpRequest2();
            httpRequest.url = url + stringDecrypt("", 92) + string + stringDecrypt("", 92) + ye;
            // Only load-more requests add the WebView default user agent, under a decoded header
            // name.
            httpRequest.addHeader(stringDecrypt("", 92), WebSettings.getDefaultUserAgent(context));
            httpRequest.build().enqueue(new ResultCallback(2) {
                @Override
                public final void onSuccess(Object object) {
                    binding.getRoot().finishLoadMore(true);
                    try {
                        // Clearing the previous page is harmless because its items were already
                        // copied into listmap by addAll.
                        morelistmap.clear();
                        HashMap<String, Object> map2 = new Gson().fromJson((String) object, new LoadMoreMapType().getType());
                        morelistmap = new Gson().fromJson(new Gson().toJson(map2.get(decryptMapKey())), new LoadMoreListType().getType());
                        listmap.addAll(morelistmap);
                        // The inserted range starts at the old size, for example 20 existing plus
                        // 10 new gives start 20, count 10. With no adapter set yet, requireNonNull
                        // throws and the catch below logs it.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes the fixed 4-byte map key, XOR-chained with a fixed key.
                public static String decryptMapKey() {
                    try {
                        String encryptedKey = "";
                        char[] encryptedArray = encryptedKey.toCharArray();
                        byte[] decryptedKey = new byte[4];

                        for (int i = 0; i < 4; i++) {
                            int highNibble = "".indexOf(encryptedArray[i * 2]) << 4;
                            int lowNibble = "".indexOf(encryptedArray[i * 2 + 1]);
                            decryptedKey[i] = (byte) (highNibble | lowNibble);
                        }

                        byte initialKey = (byte) 27;
                        byte currentByte = (byte) (decryptedKey[0] ^ 92);
                        decryptedKey[0] = currentByte;

                        for (int i = 1; i < 4; i++) {
                            currentByte = (byte) (currentByte ^ decryptedKey[i] ^ initialKey);
                            decryptedKey[i] = currentByte;
                        }

                        return new String(decryptedKey, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    binding.getRoot().finishLoadMore(false);
                    // Undoes the increment from loadMore, so the failed page is requested again
                    // next time.
                    ye--;
                }
            });
    }

    /**
     * Swaps the query value and starts a refresh, which resets the list to page 1 of the new
     * query.
     */
    public void refresh(String str) {
        this.string = str;
        binding.srl.autoRefresh(0);
    }
}
