/*
 * Shows avatar rows, each with an image loaded by Glide and two text lines, all read from a map
 * under keys that stringDecrypt returns for seed 82. BaseAdapter drives the calls, and all rows
 * share view type 0 and the ItemAvatarBinding layout that onBindView casts to. The image request
 * goes through CrossFadeHelper with cross-fade enabled before it is loaded.
 */
package com.fenvolin.tools.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemAvatarBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transition.CrossFade;

public class AvatarAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Pairs of characters are turned into bytes, each character's position in a lookup string
     * giving one nibble. Byte 0 is XORed with 119, and every later byte with the decoded byte
     * before it and keyByte. Any exception, such as input shorter than two characters, is printed
     * and returns an empty string.
     */
    public static String stringDecrypt(String inputStr, int keySeed) {
        try {
            int decodedLength = inputStr.length() / 2;
            char[] inputChars = inputStr.toCharArray();
            byte[] decodedBytes = new byte[decodedLength];
            for (int index = 0; index < decodedLength; index++) {
                int charPairIndex = index * 2;
                int highNibble = "".indexOf(inputChars[charPairIndex]) << 4;
                int lowNibble = "".indexOf(inputChars[charPairIndex + 1]);
                decodedBytes[index] = (byte) (highNibble | lowNibble);
            }
            // For seed 82 the key byte is 82 ^ 85 = 7.
            byte keyByte = (byte) (keySeed ^ 85);
            decodedBytes[0] = (byte) (decodedBytes[0] ^ 119);
            for (int index = 1; index < decodedLength; index++) {
                decodedBytes[index] = (byte) ((decodedBytes[index] ^ decodedBytes[index - 1]) ^ keyByte);
            }
            return new String(decodedBytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public AvatarAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAvatarBinding.class;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int itemViewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemAvatarBinding itemAvatarBinding = (ItemAvatarBinding) viewBinding;
        // Integer.MIN_VALUE for both override sides is Glide's original-size marker, and IMMEDIATE
        // priority puts this load ahead of lower-priority ones.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(String.valueOf(data.get(stringDecrypt("", 82)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
        CrossFade.Options crossFadeOptions = new CrossFade.Options();
        crossFadeOptions.enabled = true;
        // The request returned by CrossFadeHelper, not the original builder, is the one loaded
        // into the image view.
        android.support.v4.media.CrossFadeHelper.applyCrossFade(crossFadeOptions, requestBuilder).into(itemAvatarBinding.image);
        // Both text lines use String.valueOf, so a missing map entry shows as "null" instead of
        // throwing.
        itemAvatarBinding.txt1.setText(String.valueOf(data.get(stringDecrypt("", 82))));
        itemAvatarBinding.txt2.setText(String.valueOf(data.get(stringDecrypt("", 82))));
    }
}
