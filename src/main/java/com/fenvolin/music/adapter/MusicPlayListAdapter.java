/*
 * Builds a list whose type-0 item is a header holding a nested chart strip and whose other items
 * are playlist cards. Binding the header starts a network request for the chart list and digs two
 * "child" levels into the JSON. It hands the result to a MusicPlayListTwoAdapter on the header's
 * inner list. The header button and any tap in the nested strip switch the activity's pager to
 * page index 2.
 */
package com.fenvolin.music.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicHeaderBinding;
import com.fenvolin.tools.databinding.ItemMusicSonglistBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.flow.IdAndCountHelper;

import http.HttpRequest2;

import transition.CrossFadeFactory;

/**
 * 音乐列表
 */
public class MusicPlayListAdapter extends BaseAdapter<HashMap<String, Object>> {

	public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> dataList) {
		super(dataList);
	}

	private void selectTabView(View view) {
		((MusicActivity) context).getBinding().viewPager.setCurrentItem(2);
	}

	/**
	 * Passes the given type through unchanged; 0 selects the header layout in onCreateView, and
	 * any other value selects the playlist card.
	 */
	@Override
	public int getItemViewType(int viewType, HashMap<String, Object> data) {
		return viewType;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			return ItemMusicHeaderBinding.class;
		} else {
			return ItemMusicSonglistBinding.class;
		}
	}

	@Override
	public void onBindView(ViewBinding mBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
		if (viewType == 0) {
			ItemMusicHeaderBinding headerBinding = (ItemMusicHeaderBinding) mBinding;
			headerBinding.newGo.setOnClickListener(view -> {
				((MusicActivity) context).getBinding().viewPager.setCurrentItem(2);
			});
			// The request is sent on every header bind, with the device's default WebView user
			// agent as its User-Agent.
			HttpRequest2 httpRequest = new HttpRequest2();
			httpRequest.url = "http://wapi.kuwo.cn/api/pc/bang/list";
			httpRequest.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
			httpRequest.build().enqueue(new ResultCallback(2) {
				@Override
				public void onSuccess(Object result) {
					String response = (String) result;
					HashMap<String, Object> rawList = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
					}.getType());
					// Round-tripping through toJson turns Gson's generic parsed values into typed
					// lists of maps; the strip uses the first entry's "child" list, and an empty
					// outer list makes get(0) throw.
					ArrayList<HashMap<String, Object>> broadcastList = new Gson().fromJson(new Gson().toJson(rawList.get("child")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
					}.getType());
					ArrayList<HashMap<String, Object>> data = new Gson().fromJson(new Gson().toJson(broadcastList.get(0).get("child")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
					}.getType());
					MusicPlayListTwoAdapter musicListAdapter = new MusicPlayListTwoAdapter(data);
					musicListAdapter.setOnItemClickListener((view, position, item) -> selectTabView(view));
					// Keeps up to 99 off-screen strip items cached so scrolling back does not
					// rebind them.
					headerBinding.rv.setItemViewCacheSize(99);
					headerBinding.rv.setAdapter(musicListAdapter);
				}

				@Override
				public void onFailure(Exception e) {
				}
			});
		} else {
			ItemMusicSonglistBinding binding = (ItemMusicSonglistBinding) mBinding;
			binding.name.setText(String.valueOf(data.get("name")));

			// listencnt must be text of a whole number such as "12345"; a decimal or missing value
			// makes parseInt throw.
			binding.listencnt.setText(IdAndCountHelper.formatCount(Integer.parseInt(String.valueOf(data.get("listencnt"))), false));

			RequestBuilder request = Glide.with(context).load(String.valueOf(data.get("img"))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
			CrossFadeFactory.Builder fadeBuilder = new CrossFadeFactory.Builder();
			fadeBuilder.crossFadeEnabled = true;
			android.support.v4.media.CrossFadeHelper.applyCrossFade(fadeBuilder, request).into(binding.image);
		}
	}

}
