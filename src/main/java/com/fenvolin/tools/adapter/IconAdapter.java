/*
 * Shows a grid or list of icons, one layout and one view type for every row. Each row takes a
 * title and SVG markup from its map item and renders the markup with AndroidSVG.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemIconBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class IconAdapter extends BaseAdapter<HashMap<String, Object>> {

	/**
	 * Pair-of-characters decoding with this adapter's constants, chaining each byte to the
	 * previous decoded one, and returning an empty string on any exception.
	 */
	public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length();
            byte[] buf = new byte[len / 2];
            char[] hexChars = str.toCharArray();
            for (int i = 0; i < len / 2; i++) {
                int pos = i * 2;
                buf[i] = (byte) (("".indexOf(hexChars[pos])) << 4 | ("".indexOf(hexChars[pos + 1])));
            }
            // With key 85, the key-derived byte is 85 ^ 107 = 62.
            byte xk = (byte) (key ^ 107);
            buf[0] = (byte) (buf[0] ^ 65);
            for (int i = 1; i < buf.length; i++) {
                buf[i] = (byte) (buf[i - 1] ^ buf[i] ^ xk);
            }
            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

	public IconAdapter(ArrayList<HashMap<String, Object>> realSource) {
		super(realSource);
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> itemData) {
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemIconBinding.class;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> realSource) {
		ItemIconBinding binding = (ItemIconBinding) viewBinding;
		binding.title.setText(String.valueOf(item.get(stringDecrypt("", 85))));
		try {
			// Parses the item's field as SVG text; a value that is missing becomes the string
			// "null" and fails to parse.
			SVG svgDocument = SVG.getFromString(String.valueOf(item.get(stringDecrypt("", 85))));
			binding.img.setSVG(svgDocument);
		} catch (SVGParseException e) {
			e.printStackTrace();
		}
	}
}
