/*
 * Shows search results for one word, fetched page by page from a base URL in the arguments and
 * parsed from the JSON "list" array. onInitView reads the URL and the word, rounds the list's
 * corners and starts a refresh, which loads page 1 into a two-column grid. Load-more fetches the
 * following pages and appends them to listmap. refresh(String) swaps in a new word and restarts
 * from page 1 through the same refresh listener.
 */
package com.fenvolin.movie.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.MovieOneAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentMovieBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpRequest2;

public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {
    private String url;
    private ArrayList<HashMap<String,Object>> listmap=new ArrayList<>();
    private ArrayList<HashMap<String,Object>> morelistmap=new ArrayList<>();
  /**
   * This is the search word sent as the wd parameter. It is set from the "string" argument and
   * replaced by refresh(String).
   */
  private String string;

    /**
     * This is the page number sent as pg. A refresh resets it to 1, and each load-more that does
     * not fail leaves it one higher.
     */
    private int ye=1;

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding viewBinding, FragmentActivity requireActivity) {
        viewBinding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            string= getArguments().getString("string");
        }
        CommonUtils.setOutlineRadius(viewBinding.rv,15);
        viewBinding.srl.setOnRefreshListener(refreshLayout -> refreshData(viewBinding, refreshLayout));
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(viewBinding, refreshLayout));
        viewBinding.srl.autoRefresh(0);
    }

    public void refreshData(FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {
ye=1;
        HttpRequest2 request = new HttpRequest2();
        // The word is percent-encoded and appended after a fixed "?ac=detail" query.
        request.url = url+"?ac=detail&wd="+Uri.encode(string)+"&pg="+ye;

        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String string = (String) o;
                // The indicator stops before parsing, so it ends even when the body cannot be
                // parsed.
                viewBinding.getRoot().finishRefresh(true);
                try {
                HashMap<String, Object> map = new Gson().fromJson(string, new MovieSearchFragment$1$1().getType());
                // Re-serializing the "list" value and parsing it again yields typed maps. An empty
                // body leaves map null, and the NullPointerException from map.get is caught below.
                listmap=new Gson().fromJson(new Gson().toJson(map.get("list")), new MovieSearchFragment$1$2().getType());
                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                    // A new two-column grid and adapter replace the results and appended pages
                    // left over from the previous word.
                    viewBinding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    BaseAdapter adapter = new MovieOneAdapter(listmap);
                    adapter.setOnItemClickListener(new androidx.activity.result.ListenerDispatcher(6, new MovieSearchFragment$2(MovieSearchFragment.this)));
                    viewBinding.rv.setAdapter(adapter);
            } catch (JsonSyntaxException | NullPointerException e) {
                    // Handle JSON syntax error
                    e.printStackTrace();
                }}

            @Override
            public void onError(Exception e) {
                viewBinding.getRoot().finishRefresh(false);
            }
        });
    }

    public void loadMoreData(FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {
// Example: after a refresh ye is 1, so this call requests pg=2 and the next one pg=3.
ye++;
        HttpRequest2 request = new HttpRequest2();
        request.url = url+"?ac=detail&wd="+Uri.encode(string)+"&pg="+ye;
        request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String string = (String) o;
                viewBinding.getRoot().finishLoadMore(true);
                try {
                    morelistmap.clear();
                    HashMap<String, Object> map = new Gson().fromJson(string, new MovieSearchFragment$2$1().getType());
                    // If "list" is missing, morelistmap becomes null and addAll throws the
                    // NullPointerException caught below, so listmap stays unchanged.
                    morelistmap=new Gson().fromJson(new Gson().toJson(map.get("list")), new MovieSearchFragment$2$2().getType());
                   listmap.addAll(morelistmap);
                    // Appended rows start at the old size. With 20 loaded and 20 new, positions 20
                    // to 39 are reported inserted.
                    viewBinding.rv.getAdapter().notifyItemRangeInserted(listmap.size()-morelistmap.size(),morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    // Handle JSON syntax error
                    e.printStackTrace();
                }}

            @Override
            public void onError(Exception e) {
                viewBinding.getRoot().finishLoadMore(false);
// Undoing the increment makes the next load-more ask for the same page again.
ye--;
              }
        });
    }

    /**
     * Stores a new search word and triggers the refresh listener set in onInitView, which reloads
     * from page 1. It must run after onInitView has registered that listener.
     */
    public void refresh(String string) {
        this.string=string;
        binding.srl.autoRefresh(0);
    }
}
