/*
 * Shows one list of items fetched over HTTP, with pull-to-refresh. initActivity styles the bars
 * and the toolbar from intent extras, wires the back button and the refresh listener, then starts
 * a refresh at once. Each refresh runs onRefresh, then loadList, then getList, which enqueues a
 * request whose XjListActivity$1 callback fills listmap and the recycler view. listmap is shared
 * with that callback through the static getter and setter, and the extra keys and URL prefix are
 * decoded at runtime by stringDecrypt.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.activity.NavigationClickListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityXjListBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class XjListActivity extends BaseActivity<ActivityXjListBinding> {
    /**
     * Items of the current list; empty until the first reply, then replaced as a whole by the
     * response callback.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBarLeaf = ImmersionBar.with(this);
        immersionBarLeaf.transparentStatusBar();
        immersionBarLeaf.titleBar(binding.toolbar);
        // Dark status-bar and navigation icons are requested whenever the whole uiMode value
        // differs from 33, so any extra bit set in uiMode also counts as differing.
        immersionBarLeaf.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBarLeaf.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBarLeaf.init();
        // Title and subtitle come from intent extras named by decoded keys; getStringExtra gives
        // null for a missing extra.
        binding.toolbar.setTitle(getIntent().getStringExtra(stringDecrypt("",106)));
        binding.toolbar.setSubtitle(getIntent().getStringExtra(stringDecrypt("",106)));
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws at once if no action bar is set, before the next line dereferences
        // it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(8, this));
        binding.srl.setOnRefreshListener(new ForwardingRefreshListener(this));
        // autoRefresh(0) starts a refresh with no delay, which runs the listener above and loads
        // the list as the screen opens.
        binding.srl.autoRefresh(0);
    }
    /**
     * The layout argument is not read; the list name is taken again from the intent on every
     * refresh.
     */
    private void loadList(RefreshLayout refreshLayout) {
        getList(getIntent().getStringExtra(stringDecrypt("",106)));
    }
    private void getList(String xjName){
        HttpRequest2 request = new HttpRequest2();
        // The URL is a decoded prefix with the list name appended as is.
        request.url = stringDecrypt("",106)+ xjName;
        // enqueue runs asynchronously, and the spinner is stopped only in the callback.
        request.build().enqueue(new XjListActivity$1(this));
    }
    private void goBack(View view) {
        onBackPressed();
    }
    // Decodes a hex string and undoes the XOR chain keyed by the given value.
    public static String stringDecrypt(String value,int key){
        try {
            // The effective key is the argument XORed with a fixed constant, not the argument
            // itself.
            key =key ^ 0x22;
            int newLength = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[newLength];
            for (int i = 0; i < newLength; i++) {
                // Two characters give one byte, high nibble then low, by their positions in the
                // lookup alphabet.
                bytes[i] = (byte)(("").indexOf(chars[2 * i]) << 4 | ("").indexOf(chars[2 * i + 1]));
            }
            byte tmp = bytes[0];
            bytes[0] = (byte) (tmp ^ 0x3F);
            for (int i = 1; i < newLength; i++) {
                // Each byte is XORed with the already decoded byte before it and the key, so
                // decoding must go left to right.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lets the callback class read the private list.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(XjListActivity activity) {
        return activity.listmap;
    }

    // Called by the navigation click listener.
    public static void onNavigationClick(XjListActivity activity, View view) {
        activity.goBack(view);
    }

    /**
     * Used by the callback to put a freshly parsed list in place of the old one.
     */
    public static void setListmap(XjListActivity activity, ArrayList<HashMap<String, Object>> listmap) {
        activity.listmap = listmap;
    }

    // Called by the refresh listener.
    public static void onRefresh(XjListActivity activity, SmartRefreshLayout layout) {
        // Forwards a pull-to-refresh to loadList, which sends the request again.
        activity.loadList(layout);
    }
}
