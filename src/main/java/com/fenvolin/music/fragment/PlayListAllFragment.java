/*
 * Loads the playlist tag list from a remote endpoint and makes one PlayListFragment per tag,
 * passing the tag id as its "id" argument. lazyLoad starts the request. The success callback
 * parses the JSON, fills the fragments and strings fields, puts the fragments in a ViewPager2 with
 * swiping turned off, and shows the tags in a RecyclerView button list. The loading dialog opened
 * before the request is closed in both the success and the error callback.
 */
package com.fenvolin.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ui.ItemClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.movie.adapter.MovieButtonAdapter;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentPlaylistAllBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {
    //ViewPager2的页面列表
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //字符串列表
    private ArrayList<String> strings = new ArrayList<>();

    /**
     * The success callback writes to binding.viewPager and binding.flRv and calls requireActivity,
     * so this must run while the view binding exists and the fragment is attached.
     */
    public void getRcmTagList() {
        CommonUtils.showLoadingDialog(context);
        //创建网络请求
        http.HttpRequest2 httpRequest2 = new http.HttpRequest2();
        httpRequest2.url = "https://wapi.kuwo.cn/api/pc/classify/playlist/getTagList";
        httpRequest2.addHeader("User-Agent", WebSettings.getDefaultUserAgent(requireContext()));
        //设置回调
        httpRequest2.execute().enqueue(new ResultCallback(2) {

            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(Object o) {
                // The dialog is dismissed before parsing, so it closes even when the JSON cannot
                // be read.
                String data = (String) o;
                //解析网络请求返回的JSON数据
                CommonUtils.loadingDialog.dismiss();
                try {
                    //一层JSON
                    HashMap<String, Object> hashMap = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                    }.getType());

                    //解析JSON
                    Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType();
                    // For Object values Gson builds untyped maps and lists, so each nested value
                    // is written back to JSON and read again with an explicit type to get a list
                    // of maps.
                    ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(new Gson().toJson(hashMap.get("data")), type);

                    // The tags come from the second entry (index 1) of the top-level data array;
                    // each tag map supplies an id and a name.
                    ArrayList<HashMap<String, Object>> listmap1 = new Gson().fromJson(new Gson().toJson(listmap.get(1).get("data")), type);

                    // Each tag's id goes into a Bundle under "id", which
                    // PlayListFragment.onInitView reads, and its name goes into strings at the
                    // same index as its fragment.
                    for (int i = 0; i < listmap1.size(); i++) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(listmap1.get(i).get("id")));
                        Fragment playlistFragment = new PlayListFragment();
                        playlistFragment.setArguments(bundle);
                        fragments.add(playlistFragment);
                        strings.add(String.valueOf(listmap1.get(i).get("name")));
                    }

                    LanZouViewPager2Adapter viewPager2Adapter = new LanZouViewPager2Adapter(requireActivity(), fragments);
                    //将适配器设置给框架
                    binding.viewPager.setOffscreenPageLimit(3);
                    // With an offscreen limit of 3, up to three pages on each side of the current
                    // one are kept created. Turning off user input stops the pager from responding
                    // to swipes, so pages change only from code.
                    binding.viewPager.setAdapter(viewPager2Adapter);
                    //将滑动设置为不能滑动
                    binding.viewPager.setUserInputEnabled(false);
                    //创建标签按钮适配器
                    MovieButtonAdapter movieButtonAdapter = new MovieButtonAdapter(listmap1);
                    //点击回调
                    movieButtonAdapter.setOnItemClickListener(new ItemClickListener(7, this, movieButtonAdapter));
                    movieButtonAdapter.setSelection(0);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    TransitionManager.beginDelayedTransition(binding.flRv, new AutoTransition());
                    //设置列表管理器
                    binding.flRv.setLayoutManager(linearLayoutManager);
                    //设置列表适配器
                    binding.flRv.setAdapter(movieButtonAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    // Malformed JSON or a missing key leaves the pager and the list unset, and the
                    // error is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(Exception e) {
                // A network failure only closes the dialog and is not retried.
                CommonUtils.loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void lazyLoad() {
        getRcmTagList();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, @NonNull FragmentPlaylistAllBinding viewbinding, @NonNull FragmentActivity activity) {

    }

}
