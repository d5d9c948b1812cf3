/*
 * Binds rows for a list of packages, each row a map, into a layout with an icon, a name and a
 * content line. Glide loads the icon from one map value at its original size, center-cropped at
 * immediate priority, through CrossFadeHelper.applyCrossFade with an enabled options object. The
 * two text fields are parsed as HTML, so markup in the stored values is rendered as styled text,
 * not shown raw.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import android.support.v4.media.CrossFadeHelper;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemVxatApkBinding;

import java.util.ArrayList;
import java.util.HashMap;

import options.AppInfo;

public class VxatApkAdapter extends BaseAdapter<HashMap<String,Object>>{
	@SuppressLint("CheckResult")
	@Override
	public void onBindView(ViewBinding _viewBinding, HashMap<String,Object> _data, int _position, int _viewType, ArrayList<HashMap<String,Object>> _list) {
		ItemVxatApkBinding binding = (ItemVxatApkBinding)_viewBinding;
		AppInfo.AppInfoOptions hookOpt = new AppInfo.AppInfoOptions();
		hookOpt.enabled = true;
		// Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which asks for the source's own pixel
		// size instead of the view's size.
		CrossFadeHelper.applyCrossFade(hookOpt, Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("", 56)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);

		// FROM_HTML_MODE_COMPACT separates block-level elements with single line breaks instead of
		// blank lines.
		binding.name.setText(HtmlCompat.fromHtml(String.valueOf(_data.get(stringDecrypt("", 56))), HtmlCompat.FROM_HTML_MODE_COMPACT));
		binding.content.setText(HtmlCompat.fromHtml(String.valueOf(_data.get(stringDecrypt("", 56))), HtmlCompat.FROM_HTML_MODE_COMPACT));

	}
	
	public VxatApkAdapter(ArrayList<HashMap<String,Object>> _arr){
		super(_arr);
	}
	
	// Decodes a hex-encoded, XOR-chained string.
	public static String stringDecrypt(String input, int key) {
			try {
				int blen = input.length() / 2;
				char data[] = input.toCharArray();
				byte bytes[] = new byte[blen];
				// Each byte index i reads characters 2i and 2i+1 of the input.
				for (int i = 0; i < blen; i++) {
					bytes[i] = (byte) ((("").indexOf(data[i * 2]) << 4)
							| ("").indexOf(data[i * 2 + 1]));
				}
				int pass = (key ^ 0x26);
				byte prev = (byte) (bytes[0] ^ 47);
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
		// Each row's position doubles as its view type, so view types grow with the list size.
		return _position;
	}
	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup _parent, int _viewType) {
		return ItemVxatApkBinding.class;
	}
}
