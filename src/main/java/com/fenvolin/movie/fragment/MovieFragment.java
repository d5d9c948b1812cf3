/*
 * Shows a paged grid of movies fetched as JSON from the URL in the fragment arguments, with
 * pull-to-refresh and load-more on the refresh layout. onInitView registers both listeners and
 * starts a refresh right away, and refreshData installs the adapter that loadMoreData later
 * appends to. Both requests put the offset ye into the URL and parse the response's "subjects"
 * array into maps. listmap holds every loaded item.
 */
package com.fenvolin.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.movie.adapter.MovieItemAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentMovieBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpRequest2;

public class MovieFragment extends BaseFragment<FragmentMovieBinding> {
    private String url;
private ArrayList<HashMap<String,Object>> listmap=new ArrayList<>();
    private ArrayList<HashMap<String,Object>> morelistmap=new ArrayList<>();

    /**
     * This is the offset written into the URL. A refresh resets it to 0, and each call to
     * loadMoreData raises it by 30.
     */
    private int ye=0;

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding viewBinding, FragmentActivity requireActivity) {
        viewBinding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        viewBinding.srl.setOnRefreshListener(refreshLayout -> refreshData(viewBinding, refreshLayout));
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(viewBinding, refreshLayout));
        viewBinding.srl.autoRefresh(0);
    }

    public void refreshData(FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {
ye=0;
        HttpRequest2 request = new HttpRequest2();
        // Every "页数" in url is replaced by the offset. url must be non-null, which holds only when
        // the arguments carried "url".
        request.url = url.replace("页数",String.valueOf(ye));
        request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String string = (String) o;
                // The refresh indicator is stopped before parsing, so it also ends when the body
                // fails to parse.
                viewBinding.srl.finishRefresh(true);
                try {
                HashMap<String, Object> map = new Gson().fromJson(string, new MovieFragment$1$1().getType());
                // The "subjects" value is serialized back to JSON and parsed again to turn Gson's
                // untyped nested objects into the typed list. A missing key or a null map yields
                // JSON null, and so a null list.
                listmap=new Gson().fromJson(new Gson().toJson(map == null ? null : map.get("subjects")), new MovieFragment$1$2().getType());
                // An empty list keeps the new adapter and a later addAll working when nothing came
                // back.
                if (listmap == null) listmap = new ArrayList<>();
                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());

                    // Each refresh installs a new three-column staggered layout and a new adapter
                    // over the fresh list, dropping whatever load-more had appended.
                    viewBinding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    BaseAdapter adapter = new MovieItemAdapter(listmap);
                    adapter.setOnItemClickListener(new app.dispatch.ListenerAdapter(5, requireActivity()));
                    viewBinding.rv.setAdapter(adapter);
            } catch (JsonSyntaxException e) {
                    // Handle JSON syntax error
                    e.printStackTrace();
                }}

            @Override
            public void onError(Exception e) {
                viewBinding.srl.finishRefresh(false);
            }
        });
    }

    private void loadMoreData(FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {
    // Example: after a refresh ye is 0, so the first load-more asks for offset 30 and the next one
    // for 60.
    ye+=30;
        HttpRequest2 request = new HttpRequest2();
        request.url = url.replace("页数",String.valueOf(ye));
        request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String string = (String) o;
                viewBinding.getRoot().finishLoadMore(true);
                try {
                    morelistmap.clear();
                    HashMap<String, Object> map = new Gson().fromJson(string, new MovieFragment$2$1().getType());
                    // If "subjects" is missing, map.get or addAll meets null and the
                    // NullPointerException is caught below, leaving listmap unchanged.
                    morelistmap=new Gson().fromJson(new Gson().toJson(map.get("subjects")), new MovieFragment$2$2().getType());
                   listmap.addAll(morelistmap);
                    // The insert starts at the old size. With 30 items and 20 new ones, listmap
                    // grows to 50 and positions 30 to 49 are reported inserted.
                    viewBinding.rv.getAdapter().notifyItemRangeInserted(listmap.size()-morelistmap.size(),morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    // Handle JSON syntax error
                    e.printStackTrace();
                }}

            @Override
            public void onError(Exception e) {
                viewBinding.getRoot().finishLoadMore(false);
            }
        });
    }
}
