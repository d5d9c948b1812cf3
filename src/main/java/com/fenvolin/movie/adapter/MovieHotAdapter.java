/*
 * Binds one row per category map, each holding a title and a type. For each row it fetches the
 * first nine matching subjects from a remote search endpoint. The reply is parsed into a list of
 * maps and set as a new MovieItemAdapter on the row's inner list, with a layout transition around
 * the swap. The row's more button uses ClickActionListener with action 0, which calls the static
 * onNewGoClick.
 */
package com.fenvolin.movie.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMovieHotBinding;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieHotAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MovieHotAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
        // Returning the position gives every row its own view type, so a row's view is not reused
        // for a row at another position.
        return i;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMovieHotBinding.class;
    }

    @SuppressLint({"RestrictedApi", "SetTextI18n"})
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _datas) {
        ItemMovieHotBinding mainBinding = (ItemMovieHotBinding) binding;

        // 设置内容缓存
        mainBinding.rv.setItemViewCacheSize(99);

        mainBinding.newGo.setOnClickListener(new ClickActionListener(0));

        // Rows whose type is neither value keep this movie query and get no new title text.
        String label = "movie";
        // 设置文本
        if (String.valueOf(_data.get("type")).equals("电影")) {
            label = "movie";
            // Example: title 热门 with type 电影 shows 热门电影 and queries type=movie with tag 热门.
            mainBinding.title.setText(_data.get("title") + String.valueOf(_data.get("type")));
        } else if (String.valueOf(_data.get("type")).equals("电视剧")) {
            label = "tv";
            mainBinding.title.setText(String.valueOf(_data.get("title")));
        }

        // 构建请求
        HttpRequest2 request = new HttpRequest2();
        // The row title is reused as the search tag, and the query asks for nine subjects starting
        // at index zero.
        request.url = "https://movie.douban.com/j/search_subjects?type=" + label + "&tag=" + _data.get("title") + "&page_limit=9&page_start=0";
        request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                HashMap<String, Object> resultMap = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // Gson leaves nested values of an untyped map as generic objects, so the subjects
                // value is serialized back to JSON and parsed again as a typed list of maps.
                ArrayList<HashMap<String, Object>> realList = new Gson().fromJson(new Gson().toJson(resultMap.get("subjects")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());

                // 自动过渡动画
                TransitionManager.beginDelayedTransition(mainBinding.rv, new AutoTransition());

                // 填充内容
                MovieItemAdapter testAdapter = new MovieItemAdapter(realList);
                testAdapter.setOnItemClickListener(new app.dispatch.CallbackRouter(3, new MovieHotAdapter$1(MovieHotAdapter.this)));
                mainBinding.rv.setAdapter(testAdapter);
            }

            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

    // 查看更多按钮监听
    public static void onNewGoClick(View v) {
    }
}
