/*
 * Loads recommended playlists ordered by key into binding.rv as a three-column grid, fetching
 * order "new" on the first lazy load. The response rows, found under data.data, get a null
 * placeholder at index 0 before being handed to MusicPlayListAdapter. FirstRowSpanLookup sets the
 * span of each position.
 */
package com.fenvolin.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.music.adapter.MusicPlayListAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentMusicTwoBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest2;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
    @Override
    public void onInitView(Bundle bundle, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
    }

    @Override
    public void lazyLoad() {
        // The dialog is shown here, not in getPlayList. A direct call to getPlayList therefore
        // shows no dialog but still dismisses CommonUtils.loadingDialog when it ends.
        CommonUtils.showLoadingDialog(context);
        getPlayList("new");
    }

    public void getPlayList(String key) {
        HttpRequest2 httpRequest = new HttpRequest2();
        // Asks for the first page (pn=1) of up to 99 playlists.
        httpRequest.url = "http://wapi.kuwo.cn/api/pc/classify/playlist/getRcmPlayList?pn=1&rn=99&order=" + key;
        // Sends the device's default WebView user agent string as the User-Agent header.
        httpRequest.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
        httpRequest.build().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object str) {
                String result = (String) str;
                CommonUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(map.get("data")), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(data.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // The null makes position 0 a row with no playlist, so every playlist moves
                    // down one: the response's first playlist is at position 1 and its tenth at
                    // 10.
                    list.add(0, null);
                    BaseAdapter musicAdapter = new MusicPlayListAdapter(list);
                    musicAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.DispatcherItemClickListener(9, new MusicTwoFragment$1(MusicTwoFragment.this)));
                    // Three spans per row; span index caching is valid only while the lookup gives
                    // a fixed span for each position.
                    GridLayoutManager glm = new GridLayoutManager(context, 3);
                    glm.setSpanSizeLookup(new FirstRowSpanLookup());
                    glm.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
                    binding.rv.setLayoutManager(glm);
                    binding.rv.setAdapter(musicAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception e) {
                CommonUtils.loadingDialog.dismiss();
            }
        });
    }
}
