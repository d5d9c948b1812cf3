/*
 * Shows a wallpaper grid for a category passed in through the launching Intent, loading pages from
 * the network and refilling the RecyclerView. initActivity styles the bars and runs a first load,
 * then wires the pull-to-refresh, load-more and two toggle groups. refreshData and loadMoreData
 * share the page offset ye, the sort value and the vertical flag, so toggling a setting and then
 * refreshing rebuilds the URL from the current state. Each response is parsed with Gson into
 * listmap, which either replaces the adapter on refresh or grows in place on load-more. Static
 * accessors at the bottom let outside code reach the private fields and methods.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.graphics.drawable.RequestFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.adapter.WallpaperThreeAdapter;
import com.fenvolin.tools.adapter.WallpaperTwoAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityWallpaperTwoBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.dispatch.CallbackRouter;
import app.dispatch.ListenerAdapter;
import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * The layout binding comes from BaseActivity and exposes toolbar, ctl, rv, srl, toggle and
 * toggle2.
 */
public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {
    /**
     * Holds the last parsed response, first the whole body and then its inner object; each load
     * overwrites it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The full list shown in rv: a refresh replaces it, and load-more appends listmap1 to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the newest page from load-more, so its size gives the range to report as
     * inserted.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Page offset put into the request URL: 0 on refresh, raised by 30 before each load-more, so
     * the second load-more asks for 60.
     */
    private int ye = 0;
    /**
     * Chooses the layout: true gives the 3-column grid with WallpaperTwoAdapter, false the
     * 2-column grid with WallpaperThreeAdapter and two extra request params.
     */
    private boolean vertical = true;
    /**
     * Appended as the last URL segment; toggleSort replaces it when the asc or desc button is
     * checked.
     */
    private String sort = stringDecrypt("", 36);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // ImmersionBar settings pile up on this builder and take effect only when init() runs.
        ImmersionBar b = ImmersionBar.with(this);
        b.transparentStatusBar();
        b.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used unless uiMode equals exactly 33.
        b.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        b.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        b.init();
        setSupportActionBar(binding.toolbar);
        // The collapsing toolbar title joins an Intent extra with a fixed suffix; a missing extra
        // joins as the text "null".
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 36)) + stringDecrypt("", 36));
        binding.toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        // Rounds the list's outline with a radius of 10 through the shared helper.
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // The first load runs only when CommonUtils.isNamedInterfaceUp() is false, and refresh and
        // load-more return early on the same check.
        if (!CommonUtils.isNamedInterfaceUp()) {
            HttpRequest2 request1 = RequestFactory.create(context);
            // The URL is built from fixed parts, the Intent extra, the offset (still 0 here) and
            // the current sort.
            request1.url = stringDecrypt("", 36) + getIntent().getStringExtra(stringDecrypt("", 36)) + stringDecrypt("", 36) + ye + stringDecrypt("", 36) + sort;
            request1.build().enqueue(new ResultCallback(2) {
                @Override
                public final void onSuccess(Object o) {
                    // ResultCallback hands back the raw body, which is cast to String before
                    // parsing.
                    String res = (String) o;
                    // The shared loading dialog is closed before parsing, so it closes even if the
                    // JSON turns out bad.
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // The body is parsed in steps: the top object, then the value under one
                        // key as an object, then a value inside that as a list of row maps.
                        map = ((HashMap<String, Object>) new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
                        }.getType()));
                        // Turning the nested value back into JSON and parsing it again gives a
                        // HashMap of the declared type. If the key is missing, toJson(null) gives
                        // "null", which parses back to null, and the next lookup throws a
                        // NullPointerException that the catch below absorbs.
                        map = ((HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(map.get(decryptInitial(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType()));
                        listmap = ((ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(decryptInitial(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType()));
                        // The view cache is sized to the item count, so no row is re-bound on
                        // scroll until the list grows past it.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // Starting a delayed transition on rv before the adapter and layout
                        // manager are set animates the swap.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        WallpaperTwoAdapter a = new WallpaperTwoAdapter(listmap);
                        // Each adapter gets a click listener that is a new wrapper object around
                        // an inner class holding this activity.
                        a.setOnItemClickListener(new ListenerAdapter(23, new WallpaperTwoActivity$5(WallpaperTwoActivity.this)));
                        // The first load always uses the 3-column grid, the same as a vertical
                        // refresh.
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        binding.rv.setAdapter(a);
                    }catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Turns an even-length string into text: each pair of characters gives one byte,
                // whose high and low halves are the positions of the two characters in a lookup
                // string. The first byte is XORed with 0x7e, and each later byte with the previous
                // result and the key 36.
                public static String decryptInitial(String encrypt) {
                    try {
                        // An odd trailing character is dropped by the integer halving.
                        byte[] end = new byte[encrypt.length() / 2];
                        for (int i = 0; i < end.length; i++) {
                            // A character absent from the lookup string gives -1, and the OR then
                            // sets every bit of that byte.
                            end[i] = (byte) ((("".indexOf(encrypt.toCharArray()[i * 2])) << 4)
                                    | ("".indexOf(encrypt.toCharArray()[i * 2 + 1])));
                        }
                        byte key = (byte) 36;
                        // The bytes are chained: each output feeds the next step, so one changed
                        // input byte alters every byte after it.
                        byte ax = (byte) (end[0] ^ 0x7e);
                        end[0] = ax;
                        for (int i = 1; i < end.length; i++) {
                            ax = (byte) (ax ^ end[i] ^ key);
                            end[i] = ax;
                        }
                        // Any failure, such as an empty input making end[0] go out of range or an
                        // unknown charset name, is printed and ends in the fallback return below.
                        return new String(end, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public final void onFailure(Exception e) {
                    // On failure the dialog is closed and the list keeps whatever it held.
                    CommonUtils.loadingDialog.dismiss();
                }
            });
        }
        // Both listeners ignore the layout argument's type and just forward it; autoRefresh calls
        // elsewhere end up in refreshData through this listener.
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));
        // ToggleGroupListener gets this activity and the value 2; callToggleSort is the public way
        // into toggleSort.
        binding.toggle.addOnButtonCheckedListener(new ToggleGroupListener(this, 2));
        // The listener also fires when a button is unchecked, so each branch acts only when b1 is
        // true.
        binding.toggle2.addOnButtonCheckedListener((materialButtonToggleGroup, i, b1) -> {
            // Picking a layout resets the flag and triggers a refresh with no delay, which
            // rebuilds the adapter for the new grid.
            if (i == R.id.vertical && b1) {
                vertical = true;
                binding.srl.autoRefresh(0);
            }
            if (i == R.id.horizontal && b1) {
                vertical = false;
                binding.srl.autoRefresh(0);
            }
        });
    }

    /**
     * Reloads from offset 0 and replaces the adapter and layout manager, so it is the only path
     * besides the first load that switches between 3 and 2 columns.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        if (vertical) {
            if (CommonUtils.isNamedInterfaceUp()) {
                return;
            }
            // Resetting the offset before building the URL makes every refresh start at the first
            // page.
            ye = 0;
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 36) + getIntent().getStringExtra(stringDecrypt("", 36)) + stringDecrypt("", 36) + ye + stringDecrypt("", 36) + sort;
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public final void onSuccess(Object o) {
                    String res = (String) o;
                    // The refresh spinner stops before parsing, so a bad body still ends the
                    // refresh as a success.
                    binding.srl.finishRefresh(true);
                    try {
                        map = ((HashMap<String, Object>) new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
                        }.getType()));
                        // Same nested Gson steps as the first load, with decryptVertical supplying
                        // the keys.
                        map = ((HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(map.get(decryptVertical(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType()));
                        listmap = ((ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(decryptVertical(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType()));
                        binding.rv.setItemViewCacheSize(listmap.size());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        WallpaperTwoAdapter a = new WallpaperTwoAdapter(listmap);
                        // The vertical adapter's click listener goes through CallbackRouter with
                        // code 21.
                        a.setOnItemClickListener(new CallbackRouter(21, new WallpaperTwoActivity$3(WallpaperTwoActivity.this)));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        binding.rv.setAdapter(a);
                    }catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Same pair-to-byte method as decryptInitial, with first-byte mask 0x70 and key
                // 52.
                public static String decryptVertical(String encrypt) {
                    try {
                        byte[] end = new byte[encrypt.length() / 2];
                        for (int i = 0; i < end.length; i++) {
                            end[i] = (byte) ((("".indexOf(encrypt.toCharArray()[i * 2])) << 4)
                                    | ("".indexOf(encrypt.toCharArray()[i * 2 + 1])));
                        }
                        byte key = (byte) 52;
                        byte ax = (byte) (end[0] ^ 0x70);
                        end[0] = ax;
                        for (int i = 1; i < end.length; i++) {
                            ax = (byte) (ax ^ end[i] ^ key);
                            end[i] = ax;
                        }
                        return new String(end, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public final void onFailure(Exception e) {
                    // A failed request ends the refresh as unsuccessful and leaves the list as it
                    // was.
                    binding.srl.finishRefresh(false);
                }
            });
        } else {
            // On this early return finishRefresh is never called.
            if (CommonUtils.isNamedInterfaceUp()) {
                return;
            }
            ye = 0;
            HttpRequest2 request = new HttpRequest2();
            // The URL is the same as in the vertical branch; the layouts differ only in the two
            // params added below.
            request.url = stringDecrypt("", 36) + getIntent().getStringExtra(stringDecrypt("", 36)) + stringDecrypt("", 36) + ye + stringDecrypt("", 36) + sort;
            // Each of these two addParam calls takes a fixed name and value built by
            // stringDecrypt.
            request.addParam(stringDecrypt("", 36), stringDecrypt("", 36));
            request.addParam(stringDecrypt("", 36), stringDecrypt("", 36));
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public final void onSuccess(Object o) {
                    String res = (String) o;
                    binding.srl.finishRefresh(true);
                    try {
                        map = ((HashMap<String, Object>) new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
                        }.getType()));
                        map = ((HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(map.get(decryptHorizontal(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType()));
                        listmap = ((ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(decryptHorizontal(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType()));
                        binding.rv.setItemViewCacheSize(listmap.size());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // Horizontal mode uses WallpaperThreeAdapter, with its click listener
                        // wrapped by ListenerDispatcher with code 23.
                        WallpaperThreeAdapter a = new WallpaperThreeAdapter(listmap);
                        a.setOnItemClickListener(new androidx.activity.result.ListenerDispatcher(23, new WallpaperTwoActivity$1(WallpaperTwoActivity.this)));
                        // Two columns instead of three for the horizontal layout.
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(a);
                    }catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Same method as decryptInitial, with first-byte mask 0x7c and key 81.
                public static String decryptHorizontal(String encrypt) {
                    try {
                        byte[] end = new byte[encrypt.length() / 2];
                        for (int i = 0; i < end.length; i++) {
                            end[i] = (byte) ((("".indexOf(encrypt.toCharArray()[i * 2])) << 4)
                                    | ("".indexOf(encrypt.toCharArray()[i * 2 + 1])));
                        }
                        byte key = (byte) 81;
                        byte ax = (byte) (end[0] ^ 0x7c);
                        end[0] = ax;
                        for (int i = 1; i < end.length; i++) {
                            ax = (byte) (ax ^ end[i] ^ key);
                            end[i] = ax;
                        }
                        return new String(end, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public final void onFailure(Exception e) {
                    binding.srl.finishRefresh(false);
                }
            });
        }
    }

    /**
     * Fetches the next page at the raised offset and appends it to listmap without replacing the
     * adapter, so the current layout and column count stay.
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        if (vertical) {
            if (CommonUtils.isNamedInterfaceUp()) {
                return;
            }
            // The offset is raised before the request is sent, so a failed load still moves to the
            // next page.
            ye += 30;
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 36) + getIntent().getStringExtra(stringDecrypt("", 36)) + stringDecrypt("", 36) + ye + stringDecrypt("", 36) + sort;
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public final void onSuccess(Object o) {
                    String res = (String) o;
                    // Load-more is marked finished before parsing, as refresh is.
                    binding.srl.finishLoadMore(true);
                    try {
                        map = ((HashMap<String, Object>) new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
                        }.getType()));
                        map = ((HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(map.get(decryptVerticalMore(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType()));
                        // The new page goes into listmap1 first, so its size is known apart from
                        // the existing list.
                        listmap1 = ((ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(decryptVerticalMore(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType()));
                        // Appending keeps the earlier rows and their positions unchanged.
                        listmap.addAll(listmap1);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // Insert range example: with 30 rows shown and 30 new ones, the size is 60
                        // after addAll, so the range starts at 60 - 30 = 30 and covers 30 items. A
                        // missing adapter throws the NullPointerException that the catch below
                        // handles.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    }catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Same method as decryptInitial, with first-byte mask 0xc and key 53.
                public static String decryptVerticalMore(String encrypt) {
                    try {
                        byte[] end = new byte[encrypt.length() / 2];
                        for (int i = 0; i < end.length; i++) {
                            end[i] = (byte) ((("".indexOf(encrypt.toCharArray()[i * 2])) << 4)
                                    | ("".indexOf(encrypt.toCharArray()[i * 2 + 1])));
                        }
                        byte key = (byte) 53;
                        byte ax = (byte) (end[0] ^ 0xc);
                        end[0] = ax;
                        for (int i = 1; i < end.length; i++) {
                            ax = (byte) (ax ^ end[i] ^ key);
                            end[i] = ax;
                        }
                        return new String(end, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public final void onFailure(Exception e) {
                    binding.srl.finishLoadMore(false);
                }
            });
        } else {
            if (CommonUtils.isNamedInterfaceUp()) {
                return;
            }
            // As in the vertical branch, the offset rises by one page of 30 no matter how the
            // request ends.
            ye += 30;
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 36) + getIntent().getStringExtra(stringDecrypt("", 36)) + stringDecrypt("", 36) + ye + stringDecrypt("", 36) + sort;
            // The same two fixed params as a horizontal refresh, so later pages match the first.
            request.addParam(stringDecrypt("", 36), stringDecrypt("", 36));
            request.addParam(stringDecrypt("", 36), stringDecrypt("", 36));
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public final void onSuccess(Object o) {
                    String res = (String) o;
                    binding.srl.finishLoadMore(true);
                    try {
                        map = ((HashMap<String, Object>) new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
                        }.getType()));
                        map = ((HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(map.get(decryptHorizontalMore(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType()));
                        listmap1 = ((ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(decryptHorizontalMore(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType()));
                        // The same append and insert notice as the vertical branch.
                        listmap.addAll(listmap1);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    }catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Same method as decryptInitial, with first-byte mask 0x3e and key 29.
                public static String decryptHorizontalMore(String encrypt) {
                    try {
                        byte[] end = new byte[encrypt.length() / 2];
                        for (int i = 0; i < end.length; i++) {
                            end[i] = (byte) ((("".indexOf(encrypt.toCharArray()[i * 2])) << 4)
                                    | ("".indexOf(encrypt.toCharArray()[i * 2 + 1])));
                        }
                        byte key = (byte) 29;
                        byte ax = (byte) (end[0] ^ 0x3e);
                        end[0] = ax;
                        for (int i = 1; i < end.length; i++) {
                            ax = (byte) (ax ^ end[i] ^ key);
                            end[i] = ax;
                        }
                        return new String(end, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public final void onFailure(Exception e) {
                    binding.srl.finishLoadMore(false);
                }
            });
        }
    }

    /**
     * Reacts only to a newly checked asc or desc button: it sets sort and then refreshes at once,
     * so the list reloads from offset 0 with the new order.
     */
    private void toggleSort(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean b) {
        if (i == R.id.asc && b) {
            sort = stringDecrypt("", 36);
            binding.srl.autoRefresh(0);
        }
        // Both branches are checked separately, but a single event matches at most one button id.
        if (i == R.id.desc && b) {
            sort = stringDecrypt("", 36);
            binding.srl.autoRefresh(0);
        }
    }

    /**
     * Same effect as the toolbar's navigation listener.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * The shared string builder used across the activity; unlike the helpers above, its key comes
     * from the argument. With a = 36 the key is 36 ^ 0x1c = 0x24 ^ 0x1c = 0x38, which is 56.
     */
    public static String stringDecrypt(String encrypt, int a) {
        try {
            //16进制字符串转byte数组，每个byte成为一个字符
            byte[] end = new byte[encrypt.length() / 2];
            for (int i = 0; i < end.length; i++) {
                // Each pair of characters becomes one byte, the first giving the high four bits
                // and the second the low four.
                end[i] = (byte) ((("".indexOf(encrypt.toCharArray()[i * 2])) << 4)
                        | ("".indexOf(encrypt.toCharArray()[i * 2 + 1])));
            }
            // 密钥
            byte key = (byte) (a ^ 0x1c);
            // The first byte uses the fixed mask 0x49, not the key.
            byte ax = (byte) (end[0] ^ 0x49);
            end[0] = ax;
            // Each later byte is XORed with the previous output and the key, so output byte i
            // depends on every input byte up to i.
            for (int i = 1; i < end.length; i++) {
                ax = (byte) (ax ^ end[i] ^ key);
                end[i] = ax;
            }
            // Failures print their trace and fall through to the return below, so callers never
            // see an exception.
            return new String(end, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The static entry points below take the activity as their first argument and give code
     * outside the class access to its private methods and fields.
     */
    public static void callToggleSort(WallpaperTwoActivity wallpaperTwoActivity, MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean b) {
        wallpaperTwoActivity.toggleSort(materialButtonToggleGroup, i, b);
    }

    /**
     * Returns the live list itself, so changes made through it show in the adapter's data.
     */
    public static ArrayList getListmap(WallpaperTwoActivity wallpaperTwoActivity) {
        return wallpaperTwoActivity.listmap;
    }

    public static void callRefreshData(WallpaperTwoActivity wallpaperTwoActivity, SmartRefreshLayout smartRefreshLayout) {
        wallpaperTwoActivity.refreshData(smartRefreshLayout);
    }

    public static ArrayList getListmap1(WallpaperTwoActivity wallpaperTwoActivity) {
        return wallpaperTwoActivity.listmap1;
    }

    /**
     * Replaces the field only; the adapter already set on rv is not notified.
     */
    public static void setListmap(WallpaperTwoActivity wallpaperTwoActivity, ArrayList arrayList) {
        wallpaperTwoActivity.listmap = arrayList;
    }

    public static void callLoadMoreData(WallpaperTwoActivity wallpaperTwoActivity, RefreshLayout refreshLayout) {
        wallpaperTwoActivity.loadMoreData(refreshLayout);
    }

    public static void setListmap1(WallpaperTwoActivity wallpaperTwoActivity, ArrayList arrayList) {
        wallpaperTwoActivity.listmap1 = arrayList;
    }

    /**
     * Swapping map affects nothing until the next parse overwrites it again.
     */
    public static void setMap(WallpaperTwoActivity wallpaperTwoActivity, HashMap hashMap) {
        wallpaperTwoActivity.map = hashMap;
    }

    public static HashMap getMap(WallpaperTwoActivity wallpaperTwoActivity) {
        return wallpaperTwoActivity.map;
    }

    /**
     * Forwards to goBack, which ends up in onBackPressed.
     */
    public static void callGoBack(WallpaperTwoActivity wallpaperTwoActivity, View v) {
        wallpaperTwoActivity.goBack(v);
    }
}
