/*
 * Shows a paged grid of items fetched over HTTP inside a pull-to-refresh layout. A refresh resets
 * the page offset ye to 0 and requests the first page. It hands the response to WallFragment$4 or
 * WallFragment$2, depending on the flag is; those callbacks parse it into listmap and install a
 * new adapter. Load-more advances ye by 30, fetches the next page into listmap1, appends it to
 * listmap and notifies the adapter of the inserted range; a failure rolls ye back. Static
 * accessors let the callbacks and listeners reach the private state, and the decoding helpers
 * supply the URL pieces and JSON keys.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentWallBinding;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import http.HttpRequest2;
import app.listener.ClickHandler;
import app.listener.TaggedDispatcher;
import network.RequestCall;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class WallFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * Holds the most recently parsed map. Each parse step overwrites it, so after a successful
     * response it holds the inner object, not the whole body.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Items behind the grid: replaced on refresh and extended on load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Items of the most recent load-more page, used to compute the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Value placed between the first two URL pieces; it stays null when the no-argument
     * constructor is used.
     */
    private String string;
    /**
     * Chooses the variant. True uses WallFragment$4 on refresh and the $3 type tokens on
     * load-more; false uses WallFragment$2 and the $4 tokens.
     */
    private boolean is;
    /**
     * Page offset sent in the URL, moving in steps of 30. It is 0 after a refresh and 30 after the
     * first load-more, and it goes back to 0 if that load-more fails.
     */
    private int ye = 0;

    /**
     * Leaves string null and is false.
     */
    public WallFragment() {
    }

    /**
     * Supplies the URL value and the variant flag used by every request.
     */
    public WallFragment(String str, boolean is) {
        this.string = str;
        this.is = is;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity fragmentActivity) {
        binding.rv.setItemViewCacheSize(9999);
        // Both listeners receive this fragment and the binding. dispatchRefresh and
        // dispatchLoadMore are the static routes into refreshData and loadMoreData.
        binding.srl.setOnRefreshListener(new ClickHandler(7, this, binding));
        binding.srl.setOnLoadMoreListener(new TaggedDispatcher(10, this, binding));
        // Starts a refresh with no delay once the view is set up, so the first page loads without
        // a pull.
        binding.srl.autoRefresh(0);
    }

    /**
     * Empty: loading starts from the autoRefresh call in onInitView instead.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Requests the first page and replaces the grid's contents through the chosen callback.
     */
    private void refreshData(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // Resetting before the URL is built makes a refresh ask for offset 0, even after several
        // load-mores.
        ye = 0;
        RequestCall call;
        ResultCallback callback;
        // The flag picks the callback: WallFragment$4 (two-column WallTwoAdapter) when true,
        // WallFragment$2 (three-column WallOneAdapter) when false.
        if (is) {
            HttpRequest2 request = new HttpRequest2();
            // The URL is a decoded prefix, then string, a decoded middle piece, the offset and a
            // decoded suffix, each piece decoded with key 48.
            request.url = stringDecrypt("", 48) + string + stringDecrypt("", 48) + ye + stringDecrypt("", 48);
            call = request.build();
            callback = new WallFragment$4(this, binding);
        } else {
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 48) + string + stringDecrypt("", 48) + ye + stringDecrypt("", 48);
            call = request.build();
            callback = new WallFragment$2(this, binding);
        }
        // Enqueues the request; the chosen callback receives the result.
        call.enqueue(callback);
    }

    /**
     * Fetches the next page and appends it to listmap. The two branches differ only in the type
     * tokens and decoding constants their callbacks use.
     */
    private void loadMoreData(FragmentWallBinding wallBinding, RefreshLayout layout) {
        if (is) {
            // The offset advances before the URL is built, so the request asks for the next page:
            // from 0 to 30 on the first load-more, then 60 on the second.
            ye += 30;
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 48) + string + stringDecrypt("", 48) + ye + stringDecrypt("", 48);
            request.build()
                    .enqueue(new ResultCallback(2) {
                        @Override
                        public final void onSuccess(Object obj) {
                            String json = (String) obj;
                            // Closing the footer first means it reports success even if the
                            // parsing below throws.
                            wallBinding.srl.finishLoadMore(true);
                            try {
                                // Uses the same two-level parse as the refresh callbacks, but the
                                // page goes to listmap1 and is appended instead of replacing
                                // listmap.
                                WallFragment.this.map = new Gson().fromJson(json, new WallFragment$3$1().getType());
                                WallFragment.this.map = new Gson().fromJson(new Gson().toJson(WallFragment.this.map.get(decryptPayload(""))), new WallFragment$3$2().getType());
                                WallFragment.this.listmap1 = new Gson().fromJson(new Gson().toJson(WallFragment.this.map.get(decryptPayload(""))), new WallFragment$3$3().getType());
                                listmap.addAll(WallFragment.this.listmap1);
                                TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
                                // The start index is the old size. With 30 items present and 30
                                // new ones, listmap grows to 60, so the range starts at 60-30=30
                                // with count 30. requireNonNull throws if no adapter is set, and
                                // that NullPointerException is caught below.
                                Objects.requireNonNull(wallBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - WallFragment.this.listmap1.size(), WallFragment.this.listmap1.size());
                            } catch (JsonSyntaxException | NullPointerException e) {
                                // On a parse failure ye keeps its advanced value, since only
                                // onFailure rolls it back.
                                e.printStackTrace();
                            }
                        }

                        // Hex-decodes the input, then undoes a chained XOR.
                        public static String decryptPayload(String str) {
                            try {
                                int length = str.length() / 2;
                                char[] chars = str.toCharArray();
                                byte[] bytes = new byte[length];
                                for (int i = 0; i < length; ++i) {
                                    int pos = i * 2;
                                    int high = "".indexOf(chars[pos]) << 4;
                                    bytes[i] = (byte) (high | "".indexOf(chars[pos + 1]));
                                }
                                // Mask 125 and first-byte value 0x18 for this callback's keys:
                                // inputs 0x10,0x20 give 0x08, then 0x08^0x20^0x7D = 0x55.
                                byte mask = (byte) 125;
                                byte last = (byte) (bytes[0] ^ 0x18);
                                bytes[0] = last;
                                for (int i = 1; i < length; ++i) {
                                    last = (byte) (last ^ bytes[i] ^ mask);
                                    bytes[i] = last;
                                }
                                return new String(bytes, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                return "";
                            }
                        }

                        @Override
                        public final void onFailure(Exception exc) {
                            wallBinding.srl.finishLoadMore(false);
                            // Undoing the advance makes the next load-more request the same offset
                            // again.
                            ye -= 30;
                        }
                    });
            // Returning here keeps the flag-false request below from also being sent.
            return;
        }
        // Flag false: the same paging, but with the WallFragment$4$1 to $4$3 type tokens and their
        // own decoding constants.
        ye += 30;
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 48) + string + stringDecrypt("", 48) + ye + stringDecrypt("", 48);
        request.build()
                .enqueue(new ResultCallback(2) {
                    @Override
                    public final void onSuccess(Object obj) {
                        String json = (String) obj;
                        wallBinding.srl.finishLoadMore(true);
                        try {
                            WallFragment.this.map = new Gson().fromJson(json, new WallFragment$4$1().getType());
                            WallFragment.this.map = new Gson().fromJson(new Gson().toJson(WallFragment.this.map.get(decryptPayload(""))), new WallFragment$4$2().getType());
                            WallFragment.this.listmap1 = new Gson().fromJson(new Gson().toJson(WallFragment.this.map.get(decryptPayload(""))), new WallFragment$4$3().getType());
                            listmap.addAll(WallFragment.this.listmap1);
                            TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
                            // Same inserted-range arithmetic as the flag-true branch.
                            Objects.requireNonNull(wallBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - WallFragment.this.listmap1.size(), WallFragment.this.listmap1.size());
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Hex-decodes the input, then undoes a chained XOR.
                    public static String decryptPayload(String str) {
                        try {
                            int length = str.length() / 2;
                            char[] chars = str.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int i = 0; i < length; ++i) {
                                int pos = i * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[i] = (byte) (high | "".indexOf(chars[pos + 1]));
                            }
                            // This callback's keys use mask 118 and first-byte value 0x5e.
                            byte mask = (byte) 118;
                            byte last = (byte) (bytes[0] ^ 0x5e);
                            bytes[0] = last;
                            for (int i = 1; i < length; ++i) {
                                last = (byte) (last ^ bytes[i] ^ mask);
                                bytes[i] = last;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public final void onFailure(Exception exc) {
                        wallBinding.srl.finishLoadMore(false);
                        // Rolls back the 30-step advance so a retry asks for the same page.
                        ye -= 30;
                    }
                });
    }

    /**
     * Stores the new URL value, then starts the layout's refresh with no delay so the list is
     * requested again with that value.
     */
    public void refresh(String str) {
        this.string = str;
        binding.srl.autoRefresh(0);
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String str, int key) {
        try {
            // Two characters form one byte, so length is half the input and an odd last character
            // is dropped. Each character's position in the lookup string gives four bits.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) (high | "".indexOf(chars[pos + 1]));
            }
            // Only the mask depends on key: key 48 (0x30) gives 0x30^0x52 = 0x62. With that mask,
            // inputs 0x10,0x20 give 0x10^0x49 = 0x59, then 0x59^0x20^0x62 = 0x1B.
            byte mask = (byte) (key ^ 0x52);
            byte last = (byte) (bytes[0] ^ 0x49);
            bytes[0] = last;
            for (int i = 1; i < length; ++i) {
                // Each output byte feeds the next step, so a changed input byte changes every
                // output byte from that position on.
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and an empty string is returned, so URL building never throws
            // from here.
            e.printStackTrace();
            return "";
        }
    }

    // Entry points and accessors used by the listeners and callbacks.
    public static void dispatchLoadMore(WallFragment fragment, FragmentWallBinding binding, RefreshLayout layout) {
        fragment.loadMoreData(binding, layout);
    }

    /**
     * Returns the field itself, the list from the last load-more page.
     */
    public static ArrayList getListmap1(WallFragment fragment) {
        return fragment.listmap1;
    }

    /**
     * Replaces map; the refresh callbacks call this once per parse step.
     */
    public static void setMap(WallFragment fragment, HashMap map) {
        fragment.map = map;
    }

    /**
     * Replaces listmap with the refresh result; the new adapter is then built on this same list.
     */
    public static void setListmap(WallFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static HashMap getMap(WallFragment fragment) {
        return fragment.map;
    }

    /**
     * Static route to refreshData; the layout argument is passed through unchanged.
     */
    public static void dispatchRefresh(WallFragment fragment, FragmentWallBinding binding, SmartRefreshLayout layout) {
        fragment.refreshData(binding, layout);
    }

    public static ArrayList getListmap(WallFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Writes the offset directly, with no check against the 30-item step, and the value goes into
     * the next URL as is.
     */
    public static void setYe(WallFragment fragment, int ye) {
        fragment.ye = ye;
    }

    public static int getYe(WallFragment fragment) {
        return fragment.ye;
    }

    /**
     * Replaces the last-page list that the inserted-range calculation reads.
     */
    public static void setListmap1(WallFragment fragment, ArrayList listmap1) {
        fragment.listmap1 = listmap1;
    }
}
