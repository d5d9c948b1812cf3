/*
 * Binds each row, a string-keyed map, into a list item with a caption and an image. Both values
 * are read under keys produced at bind time by the static stringDecrypt. Glide loads the image at
 * its original size, and it goes through applyCrossFade before into.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemShixinVideoListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import options.AppInfo;

public class ShixinVideoListAdapter extends BaseAdapter<HashMap<String, Object>> {

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding holder, HashMap<String, Object> bean, int position, int itemType, ArrayList<HashMap<String, Object>> originalData) {
        // The cast must agree with onCreateView at the end of this class, which returns
        // ItemShixinVideoListBinding.
        final ItemShixinVideoListBinding binding = (ItemShixinVideoListBinding) holder;
        // A key missing from the map shows the text null.
        binding.text.setText(String.valueOf(bean.get(stringDecrypt("", 56))));
        RequestBuilder request = Glide.with(context).load(String.valueOf(bean.get(stringDecrypt("", 56))))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE);
        AppInfo.Builder options = new AppInfo.Builder();
        options.enabled = true;
        // A builder with enabled set is passed with the request, and the request that
        // applyCrossFade returns is loaded into the image view.
        android.support.v4.media.CrossFadeHelper.applyCrossFade(options, request)
                .into(binding.image);
    }

    public ShixinVideoListAdapter(ArrayList<HashMap<String, Object>> initialData) {
        super(initialData);
    }

    // Turns character pairs into bytes via the lookup alphabet, then undoes the chained XOR.
    public static String stringDecrypt(String text, int step) {
        try {
                        int len = text.length();
            int halfLen = len / 2;
            char[] chars = text.toCharArray();
            byte[] bytes = new byte[halfLen];
            
                        String keys0 = "";
            for (int i = 0; i < halfLen; i++) {
                // Each pair of characters becomes one byte: the first character's alphabet index
                // forms the high nibble and the second's forms the low nibble.
                bytes[i] = (byte) ((keys0.indexOf(chars[i * 2]) << 4) | keys0.indexOf(chars[i * 2 + 1]));
            }
            
                        // With step 56, k = 0x74 ^ 0x38 = 0x4C.
                        byte k = (byte) (0x74 ^ step);
            bytes[0] ^= (byte) 0x4B;
            for (int i = 1; i < bytes.length; i++) {
                // Raw bytes 0x10, 0x20 become 0x10 ^ 0x4B = 0x5B, then 0x20 ^ 0x5B ^ 0x4C = 0x37.
                bytes[i] ^= bytes[i - 1] ^ k;
            }
            
            return new String(bytes, "");
            
        } catch (Exception e) {
            // Any failure is printed, and the caller gets the empty string below.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> position1) {
        // Every row uses view type 0.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int itemType) {
        return ItemShixinVideoListBinding.class;
    }
}
