/*
 * Shows a list of string-keyed maps, one map per row, in ItemMusicThreeBinding rows. Two values
 * are looked up in each map by keys produced by stringDecrypt and written to the name and content
 * views.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpressAdapter extends BaseAdapter<HashMap<String, Object>> {
    public ExpressAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> object) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicThreeBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> msg, int position, int type,
                           ArrayList<HashMap<String, Object>> data) {
        ItemMusicThreeBinding itemBinding = (ItemMusicThreeBinding) binding;
        // String.valueOf turns a missing key into the text "null" instead of throwing.
        String name = String.valueOf(msg.get(stringDecrypt("", 24)));
        itemBinding.name.setText(name);
        String content = String.valueOf(msg.get(stringDecrypt("", 24)));
        itemBinding.content.setText(content);
    }

    /**
     * Uses the same pair-to-byte and chained-XOR scheme as DownAdapter.stringDecrypt, but the
     * first byte is XORed with 0x4d and the mask is key ^ 4. For example, key 24 gives 0x18 ^ 0x04
     * = 0x1C, which is 28.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            // each pair of characters encodes one byte
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // undo the chained XOR
            byte mask = (byte) (key ^ 4);
            byte current = (byte) (bytes[0] ^ 0x4d);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
