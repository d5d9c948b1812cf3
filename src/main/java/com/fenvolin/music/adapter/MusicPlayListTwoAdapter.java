/*
 * Binds each nested chart entry as one tile, showing its "name" as the title and loading its
 * "pic2" URL as the image at original size with a cross-fade.
 */
package com.fenvolin.music.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemPlayListTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transition.CrossFadeFactory;

/**
 * 音乐列表
 */
public class MusicPlayListTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

	public MusicPlayListTwoAdapter(ArrayList<HashMap<String, Object>> dataList) {
		super(dataList);
	}

	/**
	 * The type is passed through unchanged, but every type inflates the same tile layout.
	 */
	@Override
	public int getItemViewType(int viewType, HashMap<String, Object> data) {
		return viewType;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemPlayListTwoBinding.class;
	}

	@Override
	public void onBindView(ViewBinding mBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
		ItemPlayListTwoBinding binding = (ItemPlayListTwoBinding) mBinding;
		binding.title.setText(String.valueOf(data.get("name")));
		// A missing "pic2" key makes String.valueOf produce "null", which is then given to Glide
		// as the source.
		RequestBuilder request = Glide.with(context).load(String.valueOf(data.get("pic2"))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
		CrossFadeFactory.Builder fadeBuilder = new CrossFadeFactory.Builder();
		fadeBuilder.crossFadeEnabled = true;
		android.support.v4.media.CrossFadeHelper.applyCrossFade(fadeBuilder, request).into(binding.image);
	}

}
