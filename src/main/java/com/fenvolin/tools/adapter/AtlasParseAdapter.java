/*
 * Shows one image per map, each loaded by Glide from the string stored under a key that
 * stringDecrypt returns for key 73. All rows share view type 0 and the ItemImageBinding layout.
 * onBindView casts to that binding and hands a cross-fade-enabled request to CrossFadeHelper.
 */
package com.fenvolin.tools.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transition.CrossFade;

public class AtlasParseAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Each pair of characters becomes one byte through its nibble positions in a lookup string.
     * Byte 0 is then XORed with 11, and each later byte with the decoded byte before it and
     * keyByte. Input shorter than two characters, or any other exception, is printed and returns
     * an empty string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            int halfLen = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[halfLen];
            for (int i = 0; i < halfLen; i++) {
                int index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                int low = "".indexOf(chars[index + 1]);
                bytes[i] = (byte) (high | low);
            }
            // For key 73 the key byte is 73 ^ 55 = 126.
            byte keyByte = (byte) (key ^ 55);
            bytes[0] = (byte) (bytes[0] ^ 11);
            for (int i2 = 1; i2 < halfLen; i2++) {
                bytes[i2] = (byte) ((bytes[i2] ^ bytes[i2 - 1]) ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public AtlasParseAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public int getItemViewType(int postion, HashMap<String, Object> stringObjectHashMap) {
        return 0;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemImageBinding.class;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> hashMap, int i, int i2, ArrayList<HashMap<String, Object>> arrayList) {
        ItemImageBinding binding = (ItemImageBinding) viewBinding;
        // A missing entry reaches Glide as the string "null". Integer.MIN_VALUE in override is
        // Glide's original-size marker, so the image is not downscaled before centerCrop.
        RequestBuilder<Drawable> loadRequestBuilder = Glide.with(this.context).load(String.valueOf(hashMap.get(stringDecrypt("", 73)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
        CrossFade.Options crossFadeOptions = new CrossFade.Options();
        crossFadeOptions.enabled = true;
        // The cross-fade options and the builder go to CrossFadeHelper, and the request it returns
        // is loaded into the image view.
        android.support.v4.media.CrossFadeHelper.applyCrossFade(crossFadeOptions, loadRequestBuilder).into(binding.image);
    }
}
