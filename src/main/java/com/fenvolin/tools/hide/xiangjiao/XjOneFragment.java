/*
 * Fills a screen with six video lists from one HTTP request, and gives six "go" buttons that each
 * open the category screen. A pull on the SmartRefreshLayout calls onRefreshData, which runs
 * loadData, and lazyLoad starts the same path with autoRefresh(0). On success the response JSON is
 * parsed into nested maps, and each section's list is copied out and given to an XjOneListAdapter
 * with its own item click listener. The refresh indicator is closed as successful before parsing,
 * or as failed on error. The binding passed to onInitView is the one every later refresh writes
 * into.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentXjOneBinding;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import androidx.fragment.app.ItemCallbackDispatcher;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import app.dispatch.CallbackRouter;
import com.fenvolin.tools.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class XjOneFragment extends BaseFragment<FragmentXjOneBinding> {
    @Override
    public void lazyLoad() {
        // A zero-delay auto refresh fires the listener set in onInitView, so the first load takes
        // the same loadData path as a manual pull.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjOneBinding bind, FragmentActivity fragmentActivity) {
        bind.ttGo.setOnClickListener(this::onTtGoClick);
        bind.zxGo.setOnClickListener(this::onZxGoClick);
        bind.xhGo.setOnClickListener(this::onXhGoClick);
        bind.tpGo.setOnClickListener(this::onTpGoClick);
        bind.rmGo.setOnClickListener(this::onRmGoClick);
        bind.crdmGo.setOnClickListener(this::onCrdmGoClick);
        // The lambda captures bind, so later refreshes update this view's binding rather than
        // looking it up again.
        bind.srl.setOnRefreshListener(refreshLayout -> onRefreshData(bind, refreshLayout));
    }

    private void loadData(FragmentXjOneBinding bind, RefreshLayout refreshLayout) {
        // A new request object is built for each refresh, so overlapping pulls each get their own
        // callback.
        HttpRequest2 httpRequest2 = new HttpRequest2();
        // The path is decoded with key 12. If decoding throws, stringDecrypt returns an empty
        // string instead.
        httpRequest2.path = stringDecrypt("", 12);
        httpRequest2.params().enqueue(new ResultCallback(2) {
            @Override
            public void onError(Exception e) {
                bind.srl.finishRefresh(false);
            }

            @Override
            public void onSuccess(Object o) {
                String value = (String) o;
                // The indicator is closed before any parsing, so it stops even if the JSON below
                // cannot be read.
                bind.srl.finishRefresh(true);
                // This animates the layout change that comes from making linear visible on the
                // next line.
                TransitionManager.beginDelayedTransition(bind.getRoot(), new AutoTransition());
                bind.linear.setVisibility(View.VISIBLE);
                HashMap<String, Object> map1 = new Gson().fromJson(value, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // Gson returns nested values as generic maps and lists. Writing the value back to
                // JSON and parsing it again with a TypeToken turns it into a HashMap<String,
                // Object> that can be read by key.
                HashMap<String, Object> map2 = new Gson().fromJson(new Gson().toJson(map1.get(stringDecryptAlt(""))), new TypeToken<HashMap<String, Object>>() {
                }.getType());

                // The top section keeps its full list, while the sections below are trimmed. Each
                // list is parsed from its own JSON string, so no two adapters share list objects.
                ArrayList<HashMap<String, Object>> list1 = new Gson().fromJson(new Gson().toJson(map2.get(stringDecryptAlt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                BaseAdapter<HashMap<String, Object>> adapter1 = new XjOneListAdapter(list1);
                adapter1.setOnItemClickListener(new XjFragmentListener(new XjOneFragment$1(XjOneFragment.this)));
                bind.ttRv.setAdapter(adapter1);

                // The remaining sections show at most six items each
                ArrayList<HashMap<String, Object>> list2 = new Gson().fromJson(new Gson().toJson(map2.get(stringDecryptAlt("")))
                        , new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                // Math.min keeps the end index inside the list: 10 items give subList(0, 6), and 4
                // items give subList(0, 4). Copying into a new ArrayList keeps the adapter off a
                // view that is backed by the longer parsed list.
                list2 = new ArrayList<>(list2.subList(0, Math.min(6, list2.size())));
                BaseAdapter<HashMap<String, Object>> adapter2 = new XjOneListAdapter(list2);
                adapter2.setOnItemClickListener(new XjFragmentListener(new XjOneFragment$1(XjOneFragment.this)));
                bind.zxRv.setAdapter(adapter2);

                ArrayList<HashMap<String, Object>> list3 = new Gson().fromJson(new Gson().toJson(map2.get(stringDecryptAlt("")))
                        , new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                list3 = new ArrayList<>(list3.subList(0, Math.min(6, list3.size())));
                BaseAdapter<HashMap<String, Object>> adapter3 = new XjOneListAdapter(list3);
                // This section wraps its XjOneFragment$1 in a CallbackRouter with code 28, instead
                // of the XjFragmentListener used by the first two sections.
                adapter3.setOnItemClickListener(new CallbackRouter(28, new XjOneFragment$1(XjOneFragment.this)));
                bind.xhRv.setAdapter(adapter3);

                ArrayList<HashMap<String, Object>> list4 = new Gson().fromJson(new Gson().toJson(map2.get(stringDecryptAlt("")))
                        , new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                list4 = new ArrayList<>(list4.subList(0, Math.min(6, list4.size())));
                BaseAdapter<HashMap<String, Object>> adapter4 = new XjOneListAdapter(list4);
                adapter4.setOnItemClickListener(new XjFragmentListener(new XjOneFragment$1(XjOneFragment.this)));
                bind.tpRv.setAdapter(adapter4);

                ArrayList<HashMap<String, Object>> list5 = new Gson().fromJson(new Gson().toJson(map2.get(stringDecryptAlt("")))
                        , new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                list5 = new ArrayList<>(list5.subList(0, Math.min(6, list5.size())));
                BaseAdapter<HashMap<String, Object>> adapter5 = new XjOneListAdapter(list5);
                // This section wraps its listener in a ForwardingRefreshListener.
                adapter5.setOnItemClickListener(new ForwardingRefreshListener(new XjOneFragment$1(XjOneFragment.this)));
                bind.crdmRv.setAdapter(adapter5);

                ArrayList<HashMap<String, Object>> list6 = new Gson().fromJson(new Gson().toJson(map2.get(stringDecryptAlt("")))
                        , new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                list6 = new ArrayList<>(list6.subList(0, Math.min(6, list6.size())));
                BaseAdapter<HashMap<String, Object>> adapter6 = new XjOneListAdapter(list6);
                // This section wraps its listener in an ItemCallbackDispatcher, using the same
                // code 28 as the xh section.
                adapter6.setOnItemClickListener(new ItemCallbackDispatcher(28, new XjOneFragment$1(XjOneFragment.this)));
                bind.rmRv.setAdapter(adapter6);
            }
        });
    }

    public void onRmGoClick(View view) {
        openCategoryFromRm(view);
    }

    public void onCrdmGoClick(View view) {
        openCategoryFromCrdm(view);
    }

    public void onZxGoClick(View view) {
        openCategoryFromZx(view);
    }

    /**
     * Every open method builds a bare Intent with no extras, so all six buttons reach
     * XjCategoryActivity in the same state.
     */
    private void openCategoryFromZx(View view) {
        startActivity(new Intent(context, XjCategoryActivity.class));
    }

    private void openCategoryFromTt(View view) {
        startActivity(new Intent(context, XjCategoryActivity.class));
    }

    private void onXhGoClick(View view) {
        openCategoryFromXh(view);
    }

    private void openCategoryFromXh(View view) {
        startActivity(new Intent(context, XjCategoryActivity.class));
    }

    private void openCategoryFromTp(View view) {
        startActivity(new Intent(context, XjCategoryActivity.class));
    }

    private void openCategoryFromCrdm(View view) {
        startActivity(new Intent(context, XjCategoryActivity.class));
    }

    private void openCategoryFromRm(View view) {
        startActivity(new Intent(context, XjCategoryActivity.class));
    }

    /**
     * refreshLayout is passed through, but loadData closes the indicator through bind.srl and
     * never uses this argument.
     */
    public void onRefreshData(FragmentXjOneBinding bind, RefreshLayout refreshLayout) {
        loadData(bind, refreshLayout);
    }

    public void onTpGoClick(View view) {
        openCategoryFromTp(view);
    }

    public void onTtGoClick(View view) {
        openCategoryFromTt(view);
    }

    // Decodes a hex string whose bytes are chained together with XOR
    public static String stringDecrypt(String str, int staticKey) {
        try {
            // Two hex characters make one byte, so the integer division drops any odd trailing
            // character.
            int len = str.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = str.toCharArray();
            // The fixed 0x3c is mixed with the caller's key. For the path call with 12, this gives
            // 0x3c ^ 0x0c = 0x30.
            byte key = (byte) (0x3c ^ staticKey);
            String enc = "";
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                // Each character's position in enc gives a nibble, with the first character as the
                // high nibble and the second as the low one.
                bytes[i] = (byte) (enc.indexOf(chars[pos]) << 4 | enc.indexOf(chars[pos + 1]));
            }

            // The first byte has no predecessor, so it is unmasked with a fixed value alone.
            bytes[0] ^= (byte) 0x16;
            for (int i = 1; i < len; i++) {
                // bytes[i - 1] already holds its decoded value, so each byte depends on every
                // earlier one, and one wrong byte corrupts all that follow.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Same scheme as stringDecrypt with a fixed key
    public static String stringDecryptAlt(String str) {
        try {
            int len = str.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = str.toCharArray();
            // This uses the fixed key 0x28 ^ 0x1f = 0x37 instead of a caller-supplied one.
            byte key = (byte) (0x28 ^ 0x1f);
            String enc = "";
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (enc.indexOf(chars[pos]) << 4 | enc.indexOf(chars[pos + 1]));
            }

            // The first-byte mask here is 0x06, not the 0x16 used by stringDecrypt.
            bytes[0] ^= (byte) 0x06;
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
