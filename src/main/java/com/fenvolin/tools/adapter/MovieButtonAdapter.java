/*
 * Binds a list of maps to simple text buttons, showing one map value per row with the text
 * centered. The map key is built by stringDecrypt from a two-characters-per-byte string through an
 * XOR chain.
 */
package com.fenvolin.tools.adapter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMovieButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieButtonAdapter extends BaseAdapter<HashMap<String, Object>> {

	public MovieButtonAdapter(ArrayList<HashMap<String, Object>> list) {
		super(list);
	}

	@Override
	public int getItemViewType(int i, HashMap<String, Object> map) {
		return 0;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int i, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
		ItemMovieButtonBinding buttonBinding = (ItemMovieButtonBinding) viewBinding;
		buttonBinding.text.setText(String.valueOf(map.get( stringDecrypt(  "",  16))));
		// Gravity is set on every bind, so it overrides whatever gravity the layout declares.
		buttonBinding.text.setGravity(Gravity.CENTER);
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
		return ItemMovieButtonBinding.class;
	}

	public static String stringDecrypt(String keyValue, int factor) {
		try {
			// For example, factor 16 gives key 0x10 ^ 0x4A = 0x5A. Byte 0 is XORed with 0x2D, and
			// each later byte with the decoded byte before it and then with key.
			byte key = (byte) ( factor ^ 0x4a );
			byte[] resultSet = new byte[keyValue.length() / 2];
			String keys = "";
			for (int i = 0; i < resultSet.length; i++) {
				char c = keyValue.toCharArray()[i * 2];
				char c1 = keyValue.toCharArray()[i * 2 + 1];
				resultSet[i] = (byte) ((keys.indexOf(c) << 4) | (keys.indexOf(c1)));
			}
			resultSet[0] ^= 0x2d;
			for (int i = 1; i < resultSet.length; i++) {
				resultSet[i] ^= resultSet[i - 1];
				resultSet[i] ^= key;
			}
			// Decodes the bytes with keys as the charset name; any exception prints the stack
			// trace and returns an empty string.
			return new String(resultSet, keys);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
