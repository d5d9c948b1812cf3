/*
 * Binds each map-backed list item to an avatar image. onBindView reads an image address from the
 * item under a key produced by stringDecrypt and builds a Glide request. It hands that request to
 * the cross-fade helper, which loads it into the bound image view. onCreateView supplies the
 * binding class for the base adapter to inflate, and getItemViewType passes the incoming type
 * through unchanged.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemAvatarTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import crossfade.AppInfo;

public class AvatarMakeAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AvatarMakeAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int t, int p, ArrayList<HashMap<String, Object>> data) {
        ItemAvatarTwoBinding view = (ItemAvatarTwoBinding) viewBinding;
        // Integer.MIN_VALUE on both sides is Glide's original-size marker, so the full-size image
        // is decoded and then center-cropped. A missing key reaches load as the text "null"
        // through String.valueOf rather than as a null model.
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(String.valueOf(item.get(stringDecrypt("",77)))).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
        AppInfo.AppInfoOptions options = new AppInfo.AppInfoOptions();
        options.crossFadeEnabled = true;
        android.support.v4.media.CrossFadeHelper.applyCrossFade(options, request)
        .into(view.image);
    }

    // Decodes a hex string and unrolls the chained XOR with the given key.
    public static String stringDecrypt(String value, int key) {
        try {
            int len = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[len];
            String hex = "";
            for (int i = 0; i < len; ++i) {
                bytes[i] = (byte) (((hex.indexOf(chars[i * 2]) << 4) | hex.indexOf(chars[i * 2 + 1])));
            }
            // With key 77 the mask for every later byte is 77 ^ 5 = 72, while the first byte is
            // XORed with 0x2 << 5 = 64 instead.
            byte keyByte = (byte) (key ^ 5);
            bytes[0] = (byte) (bytes[0] ^ (byte) (0x2 << 5));
            for (int i = 1; i < bytes.length; i++) {
                // Each byte is XORed with the previous byte after that byte has already been
                // rewritten, so the loop must run left to right.
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) { e.printStackTrace(); }
        // Exceptions are printed and end here, for example one thrown by new String when the
        // charset name is unsupported.
        return "";
    }

    @Override
    public int getItemViewType(int t, HashMap<String, Object> item) {
        return (int) t;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAvatarTwoBinding.class;
    }
}
