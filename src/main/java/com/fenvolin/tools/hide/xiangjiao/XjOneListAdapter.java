/*
 * Binds video items, held as string-keyed maps, into ItemVideoBinding rows with a caption, an
 * optional position badge and a cover image loaded with Glide. The map keys come from its own
 * stringDecrypt, which follows the fragment's hex-and-XOR chaining with different constants.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.annotation.SuppressLint;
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

import appinfo.AppInfo;

public class XjOneListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public XjOneListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // There is a single view type, so every row uses the ItemVideoBinding class returned by
        // onCreateView.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> list) {
        ItemVideoBinding bind = (ItemVideoBinding) binding;
        // String.valueOf turns a missing key into the text "null" instead of throwing.
        bind.text.setText(String.valueOf(item.get(stringDecrypt("", 91))));
        // Rows are reused, so both branches set the visibility. GONE hides the badge without
        // leaving its space.
        if (item.containsKey(stringDecrypt("", 91))) {
            bind.position.setVisibility(View.VISIBLE);
            bind.position.setText(String.valueOf(item.get(stringDecrypt("", 91))));
        } else {
            bind.position.setVisibility(View.GONE);
        }
        RequestBuilder<?> glideRequest = Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("", 91))))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);

        AppInfo.AppInfoOptions options = new AppInfo.AppInfoOptions();
        options.enabled = true;
        // The request passes through CrossFadeHelper together with the enabled options before it
        // is loaded into image.
        android.support.v4.media.CrossFadeHelper.applyCrossFade(options, glideRequest).into(bind.image);
    }

    // Decodes a hex string whose bytes are chained together with XOR
    public static String stringDecrypt(String str, int staticKey) {
        try {
            int len = str.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = str.toCharArray();
            // Every call in this adapter passes 91, so the key is 0x0e ^ 0x5b = 0x55.
            byte key = (byte) (0x0e ^ staticKey);
            String enc = "";
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (enc.indexOf(chars[pos]) << 4 | enc.indexOf(chars[pos + 1]));
            }

            // The first byte is unmasked with 0x43 alone. Later bytes chain on their decoded
            // predecessor and the key, as in the fragment's decoder.
            bytes[0] ^= (byte) 0x43;
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
