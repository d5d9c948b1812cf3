/*
 * Fetches hot-search data for a query and shows it in a rounded RecyclerView under a
 * SmartRefreshLayout. onInitView sets a RefreshListener and starts a refresh at once, and the
 * static refresh method lets that listener reach loadHotSearch. That method sends the query with
 * HttpRequest2, parses the JSON reply with Gson and installs a new HotSearchAdapter. Every path
 * through loadHotSearch ends the refresh: true when a reply arrives, and false on a request
 * failure or when CommonUtils.isNamedInterfaceUp() returns true.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.adapter.HotSearchAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentHotSearchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.listener.RefreshListener;

import http.HttpRequest2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class HotSearchFragment extends BaseFragment<FragmentHotSearchBinding> {

    /**
     * Sent as the request parameter; it stays null when the fragment is built with the no-argument
     * constructor.
     */
    private String query;

    public HotSearchFragment() {
    }

    public HotSearchFragment(String query) {
        this.query = query;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle bundle, FragmentHotSearchBinding binding, FragmentActivity activity) {


        // Caches up to 9999 offscreen item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setOutlineRadius(binding.rv, 10);

        binding.srl.setOnRefreshListener(new RefreshListener(4,this,binding));
        // A zero delay starts refreshing as soon as the view is set up, so data loads without a
        // pull gesture.
        binding.srl.autoRefresh(0);
    }

    private void loadHotSearch(FragmentHotSearchBinding binding, RefreshLayout refreshLayout) {
        // When isNamedInterfaceUp() returns true, no request is sent and the else branch closes
        // the refresh as failed.
        if (!CommonUtils.isNamedInterfaceUp()) {
            HttpRequest2 httpRequestClass = new HttpRequest2();
            httpRequestClass.param = query;
            httpRequestClass.execute().enqueue(new ResultCallback(2) {

                @Override
                public final void onSuccess(Object result) {
                    String response = (String) result;

                    // The indicator stops before parsing, so it reports success even if the body
                    // then fails to parse.
                    binding.srl.finishRefresh(true);

                    try {

                        HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // The chosen field is serialized back to JSON and parsed again, turning
                        // Gson's generic structures into an ArrayList of HashMaps the adapter can
                        // take.
                        ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        // Animates the layout change caused by setting the new adapter below.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                        // Each successful load builds a fresh adapter instead of updating the old
                        // one's list.
                        BaseAdapter mAdapter = new HotSearchAdapter(listmap);
                        mAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.CallbackDispatcher(23, new HotSearchFragment$1(HotSearchFragment.this)));

                        binding.rv.setAdapter(mAdapter);

                    } catch (JsonSyntaxException | NullPointerException e) {
                        // A malformed body, or a null parse result that makes map.get throw, is
                        // only logged; the previous adapter stays in place.
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception exc) {
                    // A failed request ends the refresh as unsuccessful, so the indicator still
                    // stops.
                    binding.srl.finishRefresh(false);
                }
            });
        } else {
            binding.srl.finishRefresh(false);
        }
    }

    // Entry point used by the refresh listener to reach the private loader.
    public static void refresh(HotSearchFragment fragment, FragmentHotSearchBinding binding,
            SmartRefreshLayout layout) {
        fragment.loadHotSearch(binding, layout);
    }

    // Decodes an obfuscated string constant.
    private static String stringDecrypt(String str) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int index = 0; index < bytes.length; index++) {
                int charIndex = index * 2;
                bytes[index] = (byte) (("".indexOf(chars[charIndex + 1]) | ("".indexOf(chars[charIndex]) << 4)) & 255);
            }
            // The key is fixed here rather than taken from a seed; each later byte is then XORed
            // with the previously decoded byte and 16.
            byte key = (byte) 16;
            byte current = (byte) (bytes[0] ^ 108);
            bytes[0] = current;
            for (int index = 1; index < bytes.length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
