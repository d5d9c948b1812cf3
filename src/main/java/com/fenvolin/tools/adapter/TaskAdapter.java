/*
 * Binds task rows, where each row is a map, into a layout with an image, a name and a content
 * line. The image load string is read from the map and loaded by Glide as a drawable,
 * center-cropped at immediate priority. It is routed through CrossFadeHelper.applyCrossFade with
 * an enabled options object before into() targets the image view. The text views get map values
 * through String.valueOf, so an absent key shows "null".
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import android.support.v4.media.CrossFadeHelper;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemTaskBinding;

import java.util.ArrayList;
import java.util.HashMap;

import options.AppInfo;

public class TaskAdapter extends BaseAdapter<HashMap<String,Object>>{
	public TaskAdapter(ArrayList<HashMap<String,Object>> _arr){
		super(_arr);
	}
	
	// Decodes a hex-encoded, XOR-chained string.
	public static String stringDecrypt(String input, int key) {
			try {
				int blen = input.length() / 2;
				char data[] = input.toCharArray();
				byte bytes[] = new byte[blen];
				for (int i = 0; i < blen; i++) {
					bytes[i] = (byte) ((("").indexOf(data[i * 2]) << 4)
							| ("").indexOf(data[i * 2 + 1]));
				}
				int pass = (key ^ 0x5f);
				byte prev = (byte) (bytes[0] ^ 83);
				bytes[0] = prev;
				// Starting at index 1 works because bytes[0] was already decoded with its own
				// constant above.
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
		ItemTaskBinding binding = (ItemTaskBinding)_viewBinding;

		AppInfo.AppInfoOptions hookOpt = new AppInfo.AppInfoOptions();
		hookOpt.enabled = true;
		// asDrawable fixes the decoded resource type as Drawable, whatever the source would
		// otherwise produce.
		CrossFadeHelper.applyCrossFade(hookOpt, Glide.with(context).asDrawable().load(String.valueOf(_data.get(stringDecrypt("", 99)))).centerCrop().priority(Priority.IMMEDIATE)).into(binding.image);
		binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 99))));
		binding.content.setText(String.valueOf(_data.get(stringDecrypt("", 99))));
	}
	
	@Override
	public int getItemViewType(int _position, HashMap<String,Object> _data) {
		// Each position gets its own view type, so no holder is shared between two rows.
		return _position;
	}
	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup _parent, int _viewType) {
		return ItemTaskBinding.class;
	}
}
