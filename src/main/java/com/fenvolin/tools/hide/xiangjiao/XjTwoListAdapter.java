/*
 * Binds section rows, where each item map holds a title and a nested list of entries. Each bind
 * re-types the nested list with Gson and shows it in a two-column grid through a new
 * XjOneListAdapter. The row's go button starts XjListActivity with three string extras copied from
 * the section map. Tapping an inner entry starts XjPlayerActivity with two string extras from that
 * entry and a false boolean. Every key comes from stringDecrypt with seed 94.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemXjTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class XjTwoListAdapter extends BaseAdapter<HashMap<String, Object>> {
	
	public XjTwoListAdapter(ArrayList<HashMap<String, Object>> list) {
		super(list);
	}
	
	@Override
	public int getItemViewType(int position,HashMap<String, Object> item) {
		// Always 0, so every row gets the ItemXjTwoBinding layout from onCreateView.
		return 0;
	}
	
	@SuppressLint("")
	@Override
	public void onBindView(ViewBinding baseBind, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
		final ItemXjTwoBinding binding = (ItemXjTwoBinding) baseBind;
		// A new list is built on every bind, so a recycled row gets fresh data and a fresh inner
		// adapter.
		final ArrayList<HashMap<String, Object>> listOne = new Gson().fromJson(new Gson().toJson(item.get(stringDecrypt("", 94))),new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		binding.title.setText(String.valueOf(item.get(stringDecrypt("", 94))));
		
		binding.go.setOnClickListener(view -> openListActivity(item, view));
		
		XjOneListAdapter xjOneListAdapter = new XjOneListAdapter(listOne);
		// The player extras are read from listOne at itemPosition, and the listener's data
		// argument is only cast and passed along.
		xjOneListAdapter.setOnItemClickListener((view, itemPosition, data) -> openPlayerActivity(listOne, view, (HashMap<String, Object>) data, itemPosition));
		binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
		binding.rv.setAdapter(xjOneListAdapter);
	}

	public void openListActivity(HashMap<String, Object> map, View p) {
		Intent intent = new Intent(context,XjListActivity.class);
		// String.valueOf turns a missing key into the text "null" rather than leaving the extra
		// out.
		intent.putExtra(stringDecrypt("", 94), String.valueOf(map.get(stringDecrypt("", 94))));
		intent.putExtra(stringDecrypt("", 94), String.valueOf(map.get(stringDecrypt("", 94))));
		intent.putExtra(stringDecrypt("", 94), String.valueOf(map.get(stringDecrypt("", 94))));
		context.startActivity(intent);
	}

	public void openPlayerActivity(ArrayList<HashMap<String, Object>> listOne, View p, HashMap<String, Object> newData, int position) {
		Intent intent = new Intent();
		intent.putExtra(stringDecrypt("", 94),String.valueOf(listOne.get(position).get(stringDecrypt("", 94))));
		intent.putExtra(stringDecrypt("", 94),String.valueOf(listOne.get(position).get(stringDecrypt("", 94))));
		intent.putExtra(stringDecrypt("", 94),false);
		intent.setClass(context,XjPlayerActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Decodes with the same nibble-pair and chained XOR scheme as the fragment's copy, but with x
	 * = 10 ^ seed and y = 118. Seed 94 gives x = 84.
	 */
	public static String stringDecrypt(String string,int seed) {
		try {
			byte data[] =  new byte[string.length()/2];
			int index = 0;
			for (int i = 0; i < string.length() / 2; i++) {
				char key = string.toCharArray()[index++];
				char key_ = string.toCharArray()[index++];
				String temp = "";
				data[i] = (byte) ((temp.indexOf(key) << 4) | temp.indexOf(key_));
			}
			byte x = (byte) 10;x = (byte) (x ^ seed);
			byte y = (byte) 118;
			data[0] = (byte) (data[0] ^ y); for (int i = 1; i < data.length; ++i) {data[i] = (byte) (data[i] ^ x ^ data[i-1]); }
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * 这里是声明对应类型的 xml布局文件的
	 */
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup itemView, int viewType) {
		// Returns the binding class for the row layout instead of an inflated view.
		return ItemXjTwoBinding.class;
	}
}
