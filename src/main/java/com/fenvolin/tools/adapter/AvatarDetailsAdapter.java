/*
 * Shows one avatar image per map, loaded by Glide from the value under a key that stringDecrypt
 * returns for seed 21. getItemViewType returns the position, so every row reports its own view
 * type. onCreateView ignores that type and always returns ItemAvatarTwoBinding, which onBindView
 * casts to.
 */
package com.fenvolin.tools.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemAvatarTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transition.CrossFade;

public class AvatarDetailsAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Each pair of characters becomes one byte, high nibble and low nibble taken from positions in
     * a lookup string. Byte 0 is XORed with 70, and each later byte with its decoded predecessor
     * and transformParam. Input shorter than two characters, or any other failure, is printed and
     * returns an empty string.
     */
    public static String stringDecrypt(String inputStr, int keySeed) {
        try {
            int decodedBytesCount = inputStr.length() / 2;
            char[] inputChars = inputStr.toCharArray();
            byte[] decodedBytes = new byte[decodedBytesCount];
            for (int index = 0; index < decodedBytesCount; index++) {
                int highNibble = "".indexOf(inputChars[index * 2]) << 4;
                int lowNibble = "".indexOf(inputChars[(index * 2) + 1]);
                decodedBytes[index] = (byte) (highNibble | lowNibble);
            }
            // For seed 21 the parameter is 1 ^ 21 = 20.
            byte transformParam = (byte) (1 ^ keySeed);
            decodedBytes[0] = (byte) (decodedBytes[0] ^ 70);
            for (int index = 1; index < decodedBytesCount; index++) {
                decodedBytes[index] = (byte) ((decodedBytes[index] ^ decodedBytes[index - 1]) ^ transformParam);
            }
            return new String(decodedBytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public AvatarDetailsAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Position 0 gets type 0, position 1 gets type 1, and so on, so no two rows share a view
        // type.
        return position;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // The layout is the same whatever viewType arrives, which keeps the cast in onBindView
        // valid for every position.
        return ItemAvatarTwoBinding.class;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int itemViewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemAvatarTwoBinding itemAvatarTwoBinding = (ItemAvatarTwoBinding) viewBinding;
        // The value is loaded at Glide's original-size marker (Integer.MIN_VALUE), and a missing
        // entry reaches Glide as the string "null".
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(String.valueOf(data.get(stringDecrypt("", 21)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
        CrossFade.Options crossFadeOptions = new CrossFade.Options();
        crossFadeOptions.enabled = true;
        android.support.v4.media.CrossFadeHelper.applyCrossFade(crossFadeOptions, requestBuilder).into(itemAvatarTwoBinding.image);
    }
}
