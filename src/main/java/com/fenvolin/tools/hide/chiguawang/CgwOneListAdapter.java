/*
 * Binds each item map to an item view: an HTML-formatted text, a hidden position view and an image
 * loaded by Glide with a cross-fade. Every item uses one view type and one binding class. The
 * constructor hands the list to the base adapter, and field keys come from the string decoder at
 * the end.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transition.CrossFadeFactory;

public class CgwOneListAdapter extends BaseAdapter<HashMap<String, Object>> {
    @SuppressLint({""})
    @Override
    public void onBindView(ViewBinding binding1, HashMap<String, Object> data, int i, int position, ArrayList<HashMap<String, Object>> dataList) {
        ItemVideoBinding binding = (ItemVideoBinding) binding1;
        // String.valueOf turns a missing value into the text "null", which is then rendered as
        // compact-mode HTML.
        binding.text.setText(HtmlCompat.fromHtml(String.valueOf(data.get(stringDecrypt("",15))),HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.position.setVisibility(View.GONE);
        // Loads the image at its original size, center-cropped and at immediate priority; a
        // missing value likewise becomes the URL string "null".
        RequestBuilder<Drawable> request= Glide.with(context).load(String.valueOf(data.get(stringDecrypt("",15)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE);
        CrossFadeFactory.Builder fadeBuilder=new CrossFadeFactory.Builder();
        // The cross-fade is enabled on the builder and then applied to the request before the
        // request is sent into the image view.
        fadeBuilder.crossFadeEnabled = true;
        android.support.v4.media.CrossFadeHelper.applyCrossFade(fadeBuilder, request).into(binding.image);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> homeTab) {
        // Every item gets view type 0, so all rows share one layout.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int itemViewType) {
        // Returns the same binding class whatever the item type.
        return ItemVideoBinding.class;
    }

    public CgwOneListAdapter(ArrayList<HashMap<String,Object>> list) {
        super(list);
    }

    // Decodes an encoded string constant.
    public static String stringDecrypt(String data, int numb1) {
        try {
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] dataBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                dataBytes[i] = (byte) ((("".indexOf(dataChars[i * 2]) << 4) | "".indexOf(dataChars[i * 2 + 1])));
            }
            byte f = (byte) 0x1d;
            // The key is numb1 XOR 0x1d, so the 15 used here gives 18; each byte after the first
            // is XORed with the previous decoded byte and this key.
            byte g = (byte) (numb1 ^ f);
            byte tmp = (byte) (dataBytes[0] ^ 0x11);
            dataBytes[0] = tmp;
            for (int i = 1; i < dataBytes.length; i++) {
                byte tmp2 = (byte) (tmp ^ dataBytes[i] ^ g);
                dataBytes[i] = tmp = tmp2;
            }return new String(dataBytes,"");
        } catch (Exception e) {
            // A decoding failure is printed, and the method falls through to return an empty
            // string.
            e.printStackTrace();
        }return "";
    }
}
