/*
 * Binds music entries, each a string-keyed map, to cards with a name and a content line, and
 * highlights one selected row. setSelection stores the chosen position in selected and rebinds
 * every row, and onBindView compares each position with that value to pick the card background.
 * Colours are resolved through ThemeHelper.resolveColor from a theme attribute and a fallback
 * resource, and all of them are set again on every bind.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeHelper;

public class HomeMusicAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * The value -1 matches no position, so no row is highlighted until setSelection is called.
     */
    private int selected = -1;

    public HomeMusicAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    // Decodes a hex-encoded string using a rolling XOR with the given key.
    public static String stringDecrypt(String encoded, int key) {
        // Two characters become one byte, high nibble first, and an odd trailing character is
        // ignored.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // The first byte uses a fixed constant; each later byte is XORed with the previous
            // decoded byte and this key-derived mask.
            byte mask = (byte) (key ^ 0x4a);
            byte previous = (byte) (bytes[0] ^ 2);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and produces an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Because the type equals the position, a card is reused only when the same position binds
     * again.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        return position;
    }

    @SuppressLint({"ResourceAsColor", ""})
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> hashMap, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMusicKwBinding itemBinding = (ItemMusicKwBinding) viewBinding;
        // A missing key displays as "null" through String.valueOf.
        itemBinding.name.setText(String.valueOf(hashMap.get(stringDecrypt("", 46))));
        itemBinding.content.setText(String.valueOf(hashMap.get(stringDecrypt("", 46))));
        // Theme attribute with a fallback color resource
        if (selected == position){
            // Both branches set the background, so a card that was highlighted loses the highlight
            // when it is rebound after the selection moves.
            itemBinding.getRoot().setCardBackgroundColor(ThemeHelper.resolveColor(context, 2130903372, 2131035219));
        }else{
            itemBinding.getRoot().setCardBackgroundColor(ThemeHelper.resolveColor(context, 2130903385, 2131035224));
        }
        // The text colours are the same in both states and are set on every bind, so they do not
        // depend on the selection.
        itemBinding.name.setTextColor(ThemeHelper.resolveColor(context, 2130903340, 2131035142));
        itemBinding.content.setTextColor(ThemeHelper.resolveColor(context, 2130903340, 2131035142));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemMusicKwBinding.class;
    }

    /**
     * Any int is accepted, and a value outside the list matches no row. notifyDataSetChanged
     * rebinds every row, which is needed because the row selected before must also lose its
     * highlight; for example, moving the selection from 1 to 3 has to redraw row 1 as well as row
     * 3.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int pos){
        selected = pos;
        notifyDataSetChanged();
    }
}
