/*
 * Shows each map in a list as one button-style item whose text is a single map value, looked up
 * under a key that stringDecrypt produces. BaseAdapter calls getItemViewType, onCreateView and
 * onBindView. Every row shares view type 0 and the ItemButtonBinding layout, which onBindView
 * casts to.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AbbreviationAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Each pair of input characters becomes one byte: the first character's position in a lookup
     * string gives the high nibble and the second's gives the low nibble. Byte 0 is XORed with 64,
     * and each later byte with the already-decoded byte before it and a key byte, so the bytes
     * must be processed in ascending order. A trailing odd character is ignored. Any exception is
     * printed and yields an empty string, including the index-0 write when the input has fewer
     * than two characters.
     */
    public static String stringDecrypt(String inputStr, int keySeed) {
        try {
            int decodedBytesLength = inputStr.length() / 2;
            char[] inputChars = inputStr.toCharArray();
            byte[] computedBytes = new byte[decodedBytesLength];
            for (int index = 0; index < decodedBytesLength; index++) {
                int doubleIndex = index * 2;
                int highNibbleValue = "".indexOf(inputChars[doubleIndex]) << 4;
                int lowNibbleValue = "".indexOf(inputChars[doubleIndex + 1]);
                computedBytes[index] = (byte) (highNibbleValue | lowNibbleValue);
            }
            // With keySeed 6 the key byte is 6 ^ 80 = 86.
            byte keyByte = (byte) (keySeed ^ 80);
            computedBytes[0] = (byte) (computedBytes[0] ^ 64);
            for (int index = 1; index < decodedBytesLength; index++) {
                computedBytes[index] = (byte) ((computedBytes[index] ^ computedBytes[index - 1]) ^ keyByte);
            }
            return new String(computedBytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public AbbreviationAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // A single view type means onCreateView is always asked for the same layout.
        return 0;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int itemViewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemButtonBinding itemButtonBinding = (ItemButtonBinding) viewBinding;
        // String.valueOf turns a missing map entry into the text "null" rather than throwing.
        itemButtonBinding.text.setText(String.valueOf(data.get(stringDecrypt("", 6))));
    }
}
