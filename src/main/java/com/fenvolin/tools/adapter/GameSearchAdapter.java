/*
 * Binds each game search result, held as a string-keyed map, to a card that shows an image loaded
 * through Glide and a text label. onBindView casts the binding it receives to the class that
 * onCreateView names, so the two must stay in step. Every map key it looks up is produced by
 * stringDecrypt, so the maps must carry entries under those decoded keys. All rows report view
 * type 0, so any card can be recycled for any position.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemSgameBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transition.AppInfo;

public class GameSearchAdapter extends BaseAdapter<HashMap<String, Object>> {
    public GameSearchAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    // Decodes a hex-encoded string using a rolling XOR with the given key.
    public static String stringDecrypt(String encoded, int key) {
        // Each output byte is built from two input characters, high nibble first; integer halving
        // of the length means an odd trailing character is ignored.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // The first byte is XORed with a fixed constant only, and each later byte is XORed
            // with the previously decoded byte and a key-derived mask, so decoding has to run
            // strictly from the front.
            byte mask = (byte) (key ^ 0x17);
            byte previous = (byte) (bytes[0] ^ 6);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A single type for every row lets RecyclerView reuse any item view for any position.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> hashMap, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemSgameBinding itemBinding = (ItemSgameBinding) viewBinding;
        // Cross-fade is requested through this options object, which CrossFadeHelper applies to
        // the Glide request before it targets the image view.
        AppInfo.AppInfoOptions options = new AppInfo.AppInfoOptions();
        options.crossFade = true;
        // The image is center-cropped and requested at its original size with immediate priority,
        // so it is decoded at full dimensions rather than scaled down to the view's size first.
        android.support.v4.media.CrossFadeHelper.applyCrossFade(options,
                Glide.with(context)
                        .load(String.valueOf(hashMap.get(stringDecrypt("", 80))))
                        .centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .priority(Priority.IMMEDIATE)).into(itemBinding.image);
        // String.valueOf turns a missing key into the visible text "null" instead of throwing.
        itemBinding.text.setText(String.valueOf(hashMap.get(stringDecrypt("", 80))));
    }

    /**
     * The returned class must match the cast in onBindView, or binding fails with a
     * ClassCastException.
     */
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemSgameBinding.class;
    }
}
