/*
 * Binds each map in a list to an app-list row: a name with one substring removed, a size, an
 * optional content line, a marker view that is shown or hidden, and an image loaded through Glide.
 * Every map key and comparison string comes from stringDecrypt with seed 74. BaseAdapter drives
 * the calls, and all rows share view type 0 and the ItemAppListBinding layout that onBindView
 * casts to.
 */
package com.fenvolin.tools.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transition.CrossFade;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Pairs of characters are decoded into bytes through a lookup string, high nibble first. Byte
     * 0 is XORed with 104, and each later byte with the decoded byte before it and the key byte,
     * before a String is built. Input shorter than two characters, or any other failure, is
     * printed and returns an empty string.
     */
    public static String stringDecrypt(String inputStr, int keySeed) {
        try {
            int decodedLength = inputStr.length() / 2;
            char[] inputChars = inputStr.toCharArray();
            byte[] computedBytes = new byte[decodedLength];
            for (int index = 0; index < decodedLength; index++) {
                int baseIndex = index * 2;
                int highNibble = "".indexOf(inputChars[baseIndex]) << 4;
                int lowNibble = "".indexOf(inputChars[baseIndex + 1]);
                computedBytes[index] = (byte) (highNibble | lowNibble);
            }
            // For seed 74 the key byte is 74 ^ 72 = 2.
            byte keyByte = (byte) (keySeed ^ 72);
            computedBytes[0] = (byte) (computedBytes[0] ^ 104);
            for (int index = 1; index < decodedLength; index++) {
                computedBytes[index] = (byte) ((computedBytes[index] ^ computedBytes[index - 1]) ^ keyByte);
            }
            return new String(computedBytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public AppListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int itemViewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemAppListBinding itemAppListBinding = (ItemAppListBinding) viewBinding;
        // The name shown is the map value with every occurrence of a decoded substring removed.
        itemAppListBinding.name.setText(String.valueOf(data.get(stringDecrypt("", 74))).replace(stringDecrypt("", 74), ""));
        // The cast requires this value to be a CharSequence; any other type throws
        // ClassCastException here.
        itemAppListBinding.size.setText((CharSequence) data.get(stringDecrypt("", 74)));
        // Content text is written only when the value differs from the decoded string; otherwise
        // this field is left untouched.
        if (!String.valueOf(data.get(stringDecrypt("", 74))).equals(stringDecrypt("", 74))) {
            itemAppListBinding.content.setText(String.valueOf(data.get(stringDecrypt("", 74))));
        }
        // The st view is shown only when the value contains the decoded substring; otherwise it is
        // GONE and takes no space.
        if (String.valueOf(data.get(stringDecrypt("", 74))).contains(stringDecrypt("", 74))) {
            itemAppListBinding.st.setVisibility(View.VISIBLE);
        } else {
            itemAppListBinding.st.setVisibility(View.GONE);
        }
        // The load source is a decoded prefix joined to a map value. Integer.MIN_VALUE on both
        // sides of override is Glide's original-size marker, and IMMEDIATE priority moves this
        // request ahead of lower-priority loads.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(stringDecrypt("", 74) + String.valueOf(data.get(stringDecrypt("", 74)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
        CrossFade.Options crossFadeOptions = new CrossFade.Options();
        crossFadeOptions.enabled = true;
        // The cross-fade options and the builder go to CrossFadeHelper, and the request it returns
        // is loaded into imageview1.
        android.support.v4.media.CrossFadeHelper.applyCrossFade(crossFadeOptions, requestBuilder).into(itemAppListBinding.imageview1);
    }
}
