/*
 * Binds a movie card: two texts and a poster image, all read from the row map. The image is loaded
 * by Glide at original size and high priority, then passed with an enabled AppInfo.Options to
 * CrossFadeHelper.applyCrossFade before being loaded into the card's image view. Map keys come
 * from this class's stringDecrypt.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMovieOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import common.AppInfo;

public class MovieOneAdapter extends BaseAdapter<HashMap<String, Object>> {

	public MovieOneAdapter(ArrayList<HashMap<String, Object>> list) {
		super(list);
	}

	@Override
	public int getItemViewType(int i, HashMap<String, Object> map) {
		// View type 0 for every row.
		return 0;
	}

	@Override
	@SuppressLint("")
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int i, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
		ItemMovieOneBinding oneBinding = (ItemMovieOneBinding) viewBinding;
		oneBinding.text.setText(String.valueOf(map.get( stringDecrypt(  "",  38))));
		oneBinding.position.setText(String.valueOf(map.get( stringDecrypt(  "",  38))));
		// No placeholder is set here, so the image view keeps its previous content until the load
		// completes. SIZE_ORIGINAL decodes at full source size before centerCrop is applied.
		RequestBuilder requestBuilder = Glide.with(context)
				.load(String.valueOf(map.get( stringDecrypt(  "",  38))))
				.centerCrop()
				.override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
				.priority(Priority.IMMEDIATE);
		AppInfo.Options options = new AppInfo.Options();
		options.enabled = true;
		android.support.v4.media.CrossFadeHelper.applyCrossFade(options, requestBuilder)
				.into(oneBinding.image);

	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
		return ItemMovieOneBinding.class;
	}

	public static String stringDecrypt(String keyValue, int factor) {
		try {
			// For example, factor 38 gives key 0x26 ^ 0x7E = 0x58. Byte 0 is XORed with 0x55, and
			// each later byte with the decoded byte before it and then with key.
			byte key = (byte) ( factor ^ 0x7e );
			byte[] resultSet = new byte[keyValue.length() / 2];
			String keys = "";
			for (int i = 0; i < resultSet.length; i++) {
				char c = keyValue.toCharArray()[i * 2];
				char c1 = keyValue.toCharArray()[i * 2 + 1];
				resultSet[i] = (byte) ((keys.indexOf(c) << 4) | (keys.indexOf(c1)));
			}
			resultSet[0] ^= 0x55;
			for (int i = 1; i < resultSet.length; i++) {
				resultSet[i] ^= resultSet[i - 1];
				resultSet[i] ^= key;
			}
			// Any exception, including an unknown charset name, prints the stack trace and yields
			// an empty string.
			return new String(resultSet, keys);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
