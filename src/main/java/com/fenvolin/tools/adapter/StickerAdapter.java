/*
 * Loads one sticker image per row with Glide. The load string is a decoded prefix joined to a map
 * value, and the target size comes from two more map values. The request is center-cropped at
 * immediate priority. It is then passed to CrossFadeHelper.applyCrossFade together with an options
 * object whose enabled flag is set, and the returned request is sent into the row's image view.
 * Keys and the prefix all come from stringDecrypt with the argument 103.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import android.support.v4.media.CrossFadeHelper;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemImageStickerBinding;

import java.util.ArrayList;
import java.util.HashMap;

import options.AppInfo;

public class StickerAdapter extends BaseAdapter<HashMap<String,Object>>{
	@Override
	public void onBindView(ViewBinding _viewBinding, HashMap<String,Object> _data, int _position, int _viewType, ArrayList<HashMap<String,Object>> _list) {
		ItemImageStickerBinding binding = (ItemImageStickerBinding)_viewBinding;
		AppInfo.AppInfoOptions hookOpt = new AppInfo.AppInfoOptions();
		hookOpt.enabled = true;
		// Both override dimensions are parsed as doubles and rounded. For example "63.5" becomes
		// 64. A missing value reaches parseDouble as "null" and throws NumberFormatException.
		CrossFadeHelper.applyCrossFade(hookOpt, Glide.with(context).load(stringDecrypt("", 103).concat(String.valueOf(_data.get(stringDecrypt("", 103))))).centerCrop().override((int)Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 103))))), (int)Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 103)))))).priority(Priority.IMMEDIATE)).into(binding.image);
	}
	
	public StickerAdapter(ArrayList<HashMap<String,Object>> _arr){
		super(_arr);
	}
	
	// Decodes a hex-encoded, XOR-chained string.
	public static String stringDecrypt(String input, int key) {
			try {
				int blen = input.length() / 2;
				char data[] = input.toCharArray();
				byte bytes[] = new byte[blen];
				for (int i = 0; i < blen; i++) {
					// The high nibble is shifted left by 4 and ORed with the low nibble to rebuild
					// one byte from two characters.
					bytes[i] = (byte) ((("").indexOf(data[i * 2]) << 4)
							| ("").indexOf(data[i * 2 + 1]));
				}
				int pass = (key ^ 0x48);
				byte prev = (byte) (bytes[0] ^ 117);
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
	@Override
	public int getItemViewType(int _position, HashMap<String,Object> _data) {
		// Returning the position makes each row its own view type.
		return _position;
	}
	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup _parent, int _viewType) {
		return ItemImageStickerBinding.class;
	}
}
