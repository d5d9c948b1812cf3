/*
 * Shows a two-column grid of items fetched from a paged HTTP endpoint, with pull-to-refresh and
 * load-more. initActivity styles the status bar and toolbar, sends the first request only when
 * CommonUtils.isNamedInterfaceUp() returns false, and wires the refresh layout to refreshData and
 * loadMore. Each success callback unwraps a nested JSON object into a list of maps. The fields
 * map, listmap and ye are shared by all three request paths: refresh resets the offset and
 * installs a new adapter, while load-more advances the offset by 30 and appends to listmap.
 * Tapping an item opens AvatarNetworkActivity with two extras built from one field of that item.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.fenvolin.tools.adapter.AvatarTwoAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAvatarTwoBinding;
import com.fenvolin.tools.utils.ResultCallback;
import com.fenvolin.tools.utils.CommonUtils;

import http.HttpRequest2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AvatarTwoActivity extends BaseActivity<ActivityAvatarTwoBinding> {
    /**
     * Reused by every callback: it first holds the whole response object, then is overwritten with
     * the nested object that contains the list.
     */
    private HashMap<String,Object> map = new HashMap<>();
    /**
     * Backing list for the grid; replaced on the first load and on refresh, extended in place on
     * load-more.
     */
    private ArrayList<HashMap<String,Object>>listmap = new ArrayList<>();
    /**
     * Holds only the most recent page, so its size gives the range of rows that load-more inserts.
     */
    private ArrayList<HashMap<String,Object>>listmap1 = new ArrayList<>();
    /**
     * Paging offset placed in the request URL; it goes 0, 30, 60 as loadMore runs and returns to 0
     * on refresh.
     */
    private int ye = 0;
    /**
     * Appended last to every request URL and never reassigned afterwards.
     */
    private String sort = stringDecrypt("" ,51);
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The settings below only take effect when init() is called at the end of the chain.
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.transparentStatusBar();
        // Pads the toolbar so it sits below the transparent status bar instead of under it.
        statusBarConfig.titleBar(binding.toolbar);
        // 33 = night mode with the normal UI type
        statusBarConfig.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        statusBarConfig.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        statusBarConfig.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("" ,51)));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.rv,10);
        // When this returns true, no first page is requested, but the refresh and load-more
        // listeners are still installed further down.
        if(!CommonUtils.isNamedInterfaceUp()){
            HttpRequest2 request2 = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
            // URL is the concatenation of a fixed prefix, an intent extra, a separator, the offset
            // (always 0 here) and the sort value.
            request2.url = stringDecrypt("" ,51) + getIntent().getStringExtra(stringDecrypt("" ,51)) + stringDecrypt("" ,51)+ye+ stringDecrypt("" ,51)+sort;
            request2.addParam(stringDecrypt("" ,51), stringDecrypt("" ,51));
            request2.addParam(stringDecrypt("" ,51), stringDecrypt("" ,51));
            request2.execute().enqueue(new ResultCallback(2) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(Object o) {
                    String result = (String) o;
                    // The dialog is dismissed before parsing, so it closes even when the parsing
                    // below throws.
                    CommonUtils.loadingDialog.dismiss();
                    Gson gson = new Gson();
                    try {
                        // Each level is re-serialized with toJson and parsed again to get typed
                        // HashMap and ArrayList values; if a key is absent, Gson turns the null
                        // back into null and listmap.size() throws a NullPointerException, which
                        // the catch absorbs.
                        map = gson.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
                        map = gson.fromJson(gson.toJson(map.get(decodeKey(""))),new TypeToken<HashMap<String, Object>>(){}.getType());
                        listmap = gson.fromJson(gson.toJson(map.get(decodeKey(""))),new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                        // Keeps every row view cached off-screen, so the cache grows with each
                        // page appended.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // Animates the grid's layout change when the adapter and layout manager
                        // are set below.
                        TransitionManager.beginDelayedTransition(binding.rv,new AutoTransition());
                        AvatarTwoAdapter avatarTwoAdapter = new AvatarTwoAdapter(listmap);
                        // String.valueOf turns a missing value into the text "null" rather than
                        // failing.
                        avatarTwoAdapter.setOnItemClickListener((view, position, item) -> { String value = String.valueOf(((HashMap<?, ?>) item).get(AvatarTwoAdapter.stringDecrypt("", 5)));
                            Intent intent = new Intent(context, AvatarNetworkActivity.class);
                            // One extra carries the value with a substring removed, the other the
                            // value unchanged.
                            intent.putExtra(stringDecrypt("藚扁裐粼褖" ,345028),value.replace(stringDecrypt("罫袞貴" ,345028),stringDecrypt("" ,345028)));
                            intent.putExtra(stringDecrypt("藚扁裳粼褖" ,345028),value);
                            startActivity(intent);
                        });
                        binding.rv.setLayoutManager(new GridLayoutManager(context,2));
                        binding.rv.setAdapter(avatarTwoAdapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes a hex-encoded, XOR-chained string constant
                private String decodeKey(String s) {
                    try {
                        // An odd-length input has its last character ignored, since length rounds
                        // down.
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            // The position of the first character in the lookup string forms the
                            // high four bits and the second character's position the low four bits
                            // of each byte.
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Fixed mask here, unlike stringDecrypt, where the mask is derived from
                        // the seed.
                        byte mask = (byte) 101;
                        byte last = (byte) (bytes[0] ^ 0x23);
                        bytes[0] = last;
                        for (int index = 1; index < length; index++) {
                            // Each output depends on the previous output: out[i] = out[i-1] ^
                            // in[i] ^ mask, so bytes must be decoded in order from the start.
                            last = (byte) (last ^ bytes[index] ^ mask);
                            bytes[index] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        // Any failure, including a bad charset name or an index out of range, is
                        // printed and yields an empty string.
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // On failure only the dialog closes; the grid stays as it was.
                    CommonUtils.loadingDialog.dismiss();
                }
            });
        }
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
    }

    /**
     * Static forwarder so callers holding an activity reference can trigger a refresh.
     */
    public static void refreshData(AvatarTwoActivity owner, RefreshLayout refreshLayout) { owner.refreshData(refreshLayout); }

    public void refreshData(RefreshLayout refreshLayout) {
            if(!CommonUtils.isNamedInterfaceUp()){
                // Reset before the URL is built so the refreshed list starts from the first page.
                ye = 0;
                HttpRequest2 request2 = new HttpRequest2();
                request2.url = stringDecrypt("" ,51) + getIntent().getStringExtra(stringDecrypt("" ,51)) + stringDecrypt("" ,51)+ye+ stringDecrypt("" ,51)+sort;
                request2.addParam(stringDecrypt("" ,51), stringDecrypt("" ,51));
                request2.addParam(stringDecrypt("" ,51), stringDecrypt("" ,51));
                request2.execute().enqueue(new ResultCallback(2) {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onSuccess(Object o) {
                        String result = (String) o;
                        // The refresh indicator is finished as successful before parsing, so a
                        // malformed body still reports success.
                        binding.srl.finishRefresh(true);
                        Gson gson = new Gson();
                        try {
                            map = gson.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
                            map = gson.fromJson(gson.toJson(map.get(decodeKey(""))),new TypeToken<HashMap<String, Object>>(){}.getType());
                            listmap = gson.fromJson(gson.toJson(map.get(decodeKey(""))),new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                            binding.rv.setItemViewCacheSize(listmap.size());
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            // A new adapter replaces the old one, so pages appended by earlier
                            // load-mores are no longer shown.
                            AvatarTwoAdapter avatarTwoAdapter = new AvatarTwoAdapter(listmap);
                            avatarTwoAdapter.setOnItemClickListener((view, position, item) -> { String value = String.valueOf(((HashMap<?, ?>) item).get(AvatarTwoAdapter.stringDecrypt("", 5)));
                                Intent intent = new Intent(context,AvatarNetworkActivity.class);
                                intent.putExtra(stringDecrypt("藚扁裐粼褖" ,345028),value.replace(stringDecrypt("罫袞貴" ,345028),stringDecrypt("" ,345028)));
                                intent.putExtra(stringDecrypt("藚扁裳粼褖" ,345028),value);
                                startActivity(intent);
                            });
                            binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                            binding.rv.setAdapter(avatarTwoAdapter);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Decodes a hex-encoded, XOR-chained string constant
                    private String decodeKey(String s) {
                        try {
                            int length = s.length() / 2;
                            char[] chars = s.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            // Mask and first-byte key differ from the other two decodeKey copies.
                            byte mask = (byte) 87;
                            byte last = (byte) (bytes[0] ^ 0x2e);
                            bytes[0] = last;
                            for (int index = 1; index < length; index++) {
                                last = (byte) (last ^ bytes[index] ^ mask);
                                bytes[index] = last;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Reports a failed refresh so the layout can show its failure state and
                        // stop spinning.
                        binding.srl.finishRefresh(false);
                    }
                });
            }
    }

    /**
     * Static forwarder to the instance loadMore.
     */
    public static void loadMore(AvatarTwoActivity owner, RefreshLayout refreshLayout) { owner.loadMore(refreshLayout); }

    public void loadMore(RefreshLayout refreshLayout) {
            if(!CommonUtils.isNamedInterfaceUp()){
                // Advanced before the URL is built, so the request asks for the next page; after
                // two load-mores the offset is 60.
                ye += 30;
                HttpRequest2 request2 = new HttpRequest2();
                request2.url = stringDecrypt("" ,51) + getIntent().getStringExtra(stringDecrypt("" ,51)) + stringDecrypt("" ,51)+ye+ stringDecrypt("" ,51)+sort;
                request2.addParam(stringDecrypt("" ,51), stringDecrypt("" ,51));
                request2.addParam(stringDecrypt("" ,51), stringDecrypt("" ,51));
                request2.execute().enqueue(new ResultCallback(2) {
                    @Override
                    public void onSuccess(Object o) {
                        String result = (String) o;
                        // The indicator is marked successful before the page is parsed.
                        binding.srl.finishLoadMore(true);
                        Gson gson = new Gson();
                        try {
                            map = gson.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
                            map = gson.fromJson(gson.toJson(map.get(decodeKey(""))),new TypeToken<HashMap<String, Object>>(){}.getType());
                            listmap1 = gson.fromJson(gson.toJson(map.get(decodeKey(""))),new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                            // Appends to the list given to the adapter at the first load or last
                            // refresh.
                            listmap.addAll(listmap1);
                            binding.rv.setItemViewCacheSize(listmap.size());
                            // Start is the old size: with 30 rows and a page of 30, this notifies
                            // 30 insertions at position 30. If no adapter has been set yet,
                            // requireNonNull throws and the catch absorbs it.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(),listmap1.size());
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Decodes a hex-encoded, XOR-chained string constant
                    private String decodeKey(String s) {
                        try {
                            int length = s.length() / 2;
                            char[] chars = s.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            // Mask and first-byte key specific to this copy.
                            byte mask = (byte) 50;
                            byte last = (byte) (bytes[0] ^ 0x74);
                            bytes[0] = last;
                            for (int index = 1; index < length; index++) {
                                last = (byte) (last ^ bytes[index] ^ mask);
                                bytes[index] = last;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Reports a failed load so the footer stops loading.
                        binding.srl.finishLoadMore(false);
                    }
                });
            }
    }

    // Decodes a hex-encoded, XOR-chained string constant
    public static String stringDecrypt(String s, int seed) {
        try {
            // Two input characters make one byte; a trailing odd character is dropped.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Only the low eight bits of seed ^ 0x79 survive the cast; seed 51 (0x33) gives mask
            // 0x4A.
            byte mask = (byte) (seed ^ 0x79);
            // The first byte is decoded with a fixed key, independent of the seed.
            byte last = (byte) (bytes[0] ^ 0x59);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                // Chaining uses the previously decoded byte, so changing one input byte alters
                // every byte after it.
                last = (byte) (last ^ bytes[index] ^ mask);
                bytes[index] = last;
            }
            // Any failure, including an out-of-range index or an unsupported charset name, is
            // printed and yields an empty string.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
