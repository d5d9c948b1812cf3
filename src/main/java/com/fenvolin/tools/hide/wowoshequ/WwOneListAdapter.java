/*
 * Binds each map of the list to one ItemVideoBinding row: a text, a position label shown only when
 * its field exists, and an image loaded with Glide from a URL field. Field names come from
 * stringDecrypt, and every item uses view type 0.
 */
package com.fenvolin.tools.hide.wowoshequ;

import android.annotation.SuppressLint;
import android.support.v4.media.CrossFadeHelper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import imaging.TransitionFactory;

public class WwOneListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WwOneListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Returns the binding class rather than a view; every row, whatever its viewType, uses
        // ItemVideoBinding.
        return ItemVideoBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int viewType, int position, ArrayList<HashMap<String, Object>> dataList) {
        ItemVideoBinding binding = (ItemVideoBinding) viewBinding;
        // String.valueOf turns a missing field into the text "null" instead of failing.
        binding.text.setText(String.valueOf(bean.get(stringDecrypt("", 70))));
        // The label is set to GONE when its field is absent, so a recycled row never shows a value
        // left from an earlier item.
        if (bean.containsKey(stringDecrypt("", 70))) {
            binding.position.setVisibility(View.VISIBLE);
            binding.position.setText(String.valueOf(bean.get(stringDecrypt("", 70))));
        } else {
            binding.position.setVisibility(View.GONE);
        }
        RequestBuilder request = Glide.with(context)
                .load(String.valueOf(bean.get(stringDecrypt("", 70))))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE);
        TransitionFactory.ImageOptions image = new TransitionFactory.ImageOptions();
        image.noAnimation = true;
        CrossFadeHelper.applyCrossFade(image, request)
                .into(binding.image);
    }

    // Decodes a hex-encoded string with a chained XOR
    public static String stringDecrypt(String s, int key) {
        try {
            // Same chained XOR decoder as the fragment's, with mask key ^ 0x63 and first-byte
            // constant 0x7a; key 70 gives 0x46 ^ 0x63 = 0x25.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x63);
            byte current = (byte) (bytes[0] ^ 0x7a);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> stringObjectHashMap) {
        // One view type for every item.
        return 0;
    }
}
