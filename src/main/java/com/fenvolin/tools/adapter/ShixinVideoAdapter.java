/*
 * Binds each row, a string-keyed map, into a two-line text item with a name and a content line,
 * each read from the map under a key built by the static stringDecrypt. No image is loaded here.
 * The list given to the constructor is handed to BaseAdapter.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ShixinVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int itemType) {
        // The same binding class comes back whatever itemType is passed.
        return ItemMusicThreeBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> position1) {
        // Returning the position gives each row its own type number, e.g. row 4 reports 4, though
        // onCreateView still returns the same layout class.
        return position;
    }

    @Override
    public void onBindView(ViewBinding holder, HashMap<String, Object> bean, int position, int itemType, ArrayList<HashMap<String, Object>> originalData) {
        // This cast depends on onCreateView returning ItemMusicThreeBinding.
        final ItemMusicThreeBinding binding = (ItemMusicThreeBinding) holder;
        // An absent key makes the field read null, since String.valueOf prints a null value that
        // way.
        binding.name.setText(String.valueOf(bean.get(stringDecrypt("", 47))));
        binding.content.setText(String.valueOf(bean.get(stringDecrypt("", 47))));
    }

    public ShixinVideoAdapter(ArrayList<HashMap<String, Object>> initialData) {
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
                // A character outside the alphabet gives -1 from indexOf, which sets the bits of
                // the byte rather than raising an error.
                bytes[i] = (byte) ((keys0.indexOf(chars[i * 2]) << 4) | keys0.indexOf(chars[i * 2 + 1]));
            }
            
                        // With step 47, k = 0x03 ^ 0x2F = 0x2C.
                        byte k = (byte) (0x03 ^ step);
            bytes[0] ^= (byte) 0x6F;
            for (int i = 1; i < bytes.length; i++) {
                // Each decoded byte feeds the next, so one bad pair changes every byte after it.
                bytes[i] ^= bytes[i - 1] ^ k;
            }
            
            return new String(bytes, "");
            
        } catch (Exception e) {
            // The exception is printed and the method falls through to return an empty string.
            e.printStackTrace();
        }
        return "";
    }
}
