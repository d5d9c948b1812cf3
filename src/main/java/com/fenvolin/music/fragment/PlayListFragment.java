/*
 * Shows one tag's playlists in a two-column grid with pull-to-refresh and load-more, 30 items per
 * page. onInitView reads the tag id from the arguments and sets the listeners, and lazyLoad starts
 * a refresh at once. A refresh resets pageNo to 1, replaces listmap and installs a new adapter
 * over it. Each load-more requests the next page, appends it to listmap and tells the adapter
 * which range was inserted.
 */
package com.fenvolin.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.music.adapter.PlayListAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentPlaylistBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.dispatch.CallbackDispatcher;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {
    //页面
    private int pageNo = 1;
    //歌单ID
    private String id;
    /**
     * These are the rows the current adapter was built on; a refresh replaces this list and
     * load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the rows of the latest load-more page, which set the size of the insert
     * notification.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Requests page 1 of the tag's playlists; the indicator is finished through viewbinding.srl
     * rather than the refreshLayout argument.
     */
    private void doRefresh(@NonNull FragmentPlaylistBinding viewbinding, @NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        //创建网络请求
        http.HttpRequest2 httpRequest2 = new http.HttpRequest2();
        //设置链接
        httpRequest2.url = "http://wapi.kuwo.cn/api/pc/classify/playlist/getTagPlayList?loginUid=0&loginSid=0&appUid=YOUR_APP_UID&pn=" + pageNo + "&rn=30&id=" + id;
        httpRequest2.addHeader("User-Agent", WebSettings.getDefaultUserAgent(requireContext()));
        //设置回调
        httpRequest2.execute().enqueue(new ResultCallback(2) {

            @Override
            public final void onSuccess(Object o) {
                String data = (String) o;
                // The refresh indicator stops as a success before parsing, so it ends even when
                // the JSON is unreadable.
                viewbinding.srl.finishRefresh(true);
                try {
                    //解析网络请求返回的JSON数据
                    HashMap<String, Object> hashMap = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The playlists sit two levels down, at data.data. Each nested value goes
                    // through JSON again to produce typed maps.
                    HashMap<String, Object> hashMap1 = new Gson().fromJson(new Gson().toJson(hashMap.get("data")), new TypeToken<HashMap<String, Object>>() {
                    }.getType());

                    //歌单列表
                    listmap = new Gson().fromJson(new Gson().toJson(hashMap1.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(viewbinding.rv, new AutoTransition());
                    // Each refresh installs a new grid manager and adapter, so earlier pages are
                    // dropped along with the old list.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                    viewbinding.rv.setLayoutManager(gridLayoutManager);
                    //设置列表适配器
                    PlayListAdapter playListAdapter = new PlayListAdapter(listmap);
                    //点击事件响应
                    playListAdapter.setOnItemClickListener(new CallbackDispatcher(4, new PlayListFragment$2(PlayListFragment.this)));
                    viewbinding.rv.setAdapter(playListAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(Exception e) {
                // After a network failure the refresh ends as failed and the list on screen stays
                // as it was.
                viewbinding.srl.finishRefresh(false);
            }
        });
    }

    /**
     * After a refresh sets pageNo to 1, the first load-more requests pn=2 and the next one pn=3.
     * pageNo is raised before the request is sent.
     */
    public void doLoadMore(@NonNull FragmentPlaylistBinding viewbinding, @NonNull RefreshLayout refreshLayout) {
        // Every load-more adds 1 to pageNo, so the pn values sent are 1, 2, 3 and so on.
        pageNo = pageNo + 1;
        //创建网络请求
        http.HttpRequest2 httpRequest2 = new http.HttpRequest2();
        //设置链接
        httpRequest2.url = "http://wapi.kuwo.cn/api/pc/classify/playlist/getTagPlayList?loginUid=0&loginSid=0&appUid=YOUR_APP_UID&pn=" + pageNo + "&rn=30&id=" + id;
        httpRequest2.addHeader("User-Agent", WebSettings.getDefaultUserAgent(requireContext()));
        //设置回调
        httpRequest2.execute().enqueue(new ResultCallback(2) {

            @Override
            public final void onSuccess(Object o) {
                String data = (String) o;
                // The load-more indicator stops before parsing, so it also ends on malformed
                // responses.
                viewbinding.srl.finishLoadMore(true);
                try {
                    //解析网络请求返回的JSON数据
                    HashMap<String, Object> hashMap = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> hashMap1 = new Gson().fromJson(new Gson().toJson(hashMap.get("data")), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    //新加载的歌单列表
                    listmap1 = new Gson().fromJson(new Gson().toJson(hashMap1.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(viewbinding.rv, new AutoTransition());
                    // listmap is the list given to the current adapter. The inserted range starts
                    // at the old size: with 30 rows and 30 new ones, listmap grows to 60 and
                    // positions 30 to 59 are notified. If no refresh has installed an adapter yet,
                    // requireNonNull throws, and that exception is caught below.
                    listmap.addAll(listmap1);
                    //设置缓存项目数量
                    viewbinding.rv.setItemViewCacheSize(listmap.size());
                    //设置更改数据
                    Objects.requireNonNull(viewbinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(Exception e) {
                // A failed request ends the load-more as unsuccessful, and pageNo keeps its raised
                // value.
                viewbinding.srl.finishLoadMore(false);
            }
        });
    }

    //懒加载
    @Override
    public void lazyLoad() {
        // A delay of 0 starts the refresh at once, which fires the listener set in onInitView and
        // so calls doRefresh.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, @NonNull FragmentPlaylistBinding viewbinding, @NonNull FragmentActivity activity) {
        // Keeps up to 9999 item views cached so rows scrolled off screen are not rebound; each
        // load-more later sets this to the list size.
        viewbinding.rv.setItemViewCacheSize(9999);
        // Without arguments there is no tag id and no listeners are attached, so no request is
        // ever sent.
        if (getArguments() != null) {
            id = getArguments().getString("id");

            viewbinding.srl.setOnRefreshListener(refreshLayout -> doRefresh(viewbinding,refreshLayout));
            viewbinding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(viewbinding, refreshLayout));
        }
    }

}
