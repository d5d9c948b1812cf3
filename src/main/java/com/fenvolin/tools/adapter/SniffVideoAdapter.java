/*
 * Binds each row, a map with string keys, into an item layout with an image, a name, a content
 * text and a size text. onBindView starts a background task that pulls a video frame from one map
 * value and posts the bitmap back to the UI thread. Meanwhile the text fields are filled at once
 * from other values. Every key is produced by stringDecrypt with fixed arguments, so rows only
 * show data when those results match the keys the list's producer stored.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemSniffVideoBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SniffVideoAdapter extends BaseAdapter<HashMap<String,Object>>{
	public SniffVideoAdapter(ArrayList<HashMap<String,Object>> _arr){
		super(_arr);
	}
	
	// Decodes a hex-encoded, XOR-chained string.
	public static String stringDecrypt(String input, int key) {
			try {
				// Two hex characters make one byte, so a trailing odd character is ignored. Input
				// shorter than two characters gives a zero-length array, and the read of bytes[0]
				// below then throws, which the catch turns into the fallback return.
				int blen = input.length() / 2;
				char data[] = input.toCharArray();
				byte bytes[] = new byte[blen];
				for (int i = 0; i < blen; i++) {
					bytes[i] = (byte) ((("").indexOf(data[i * 2]) << 4)
							| ("").indexOf(data[i * 2 + 1]));
				}
				int pass = (key ^ 0x6b);
				// The first byte is XORed with a constant alone, and each later byte with the
				// previous decoded byte and pass, so decoding must run strictly left to right.
				byte prev = (byte) (bytes[0] ^ 57);
				bytes[0] = prev;
				for (int i = 1; i < blen; i++) {
					prev = (byte) (bytes[i] ^ (prev ^ pass));
					bytes[i] = prev;
				}
				return (new String(bytes, ""));
			} catch (Exception e) { 
				e.printStackTrace();
			}
			return "";
		}
	@SuppressLint("CheckResult")
	@Override
	public void onBindView(ViewBinding _viewBinding, HashMap<String,Object> _data, int _position, int _viewType, ArrayList<HashMap<String,Object>> _list) {
		ItemSniffVideoBinding binding = (ItemSniffVideoBinding)_viewBinding;
		// A new thread pool is created on every bind, so the frame extraction never blocks the
		// bind call itself.
		ExecutorService exec = Executors.newCachedThreadPool();
		exec.execute(() -> {
			Bitmap bitmap = CommonUtils.extractVideoFrame(String.valueOf(_data.get(stringDecrypt("", 77))));
			((Activity)context).runOnUiThread(() -> {
				binding.image.setImageBitmap(bitmap);
			});
		});
		binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 77))));
		binding.content.setText(stringDecrypt("", 77));
		// The raw value has one substring replaced, is parsed as a double and rounded to a long.
		// For example 1536.6 becomes 1537 before formatting, and a non-numeric value throws
		// NumberFormatException out of onBindView.
		binding.size.setText(CommonUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 77))).replace(stringDecrypt("", 77), stringDecrypt("", 77))))));
	}
	
	@Override
	public int getItemViewType(int _position, HashMap<String,Object> _data) {
		// The view type equals the position, so every row gets a distinct type.
		return _position;
	}
	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup _parent, int _viewType) {
		return ItemSniffVideoBinding.class;
	}
}
