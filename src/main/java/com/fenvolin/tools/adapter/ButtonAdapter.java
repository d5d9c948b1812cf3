/*
 * Shows each map item as a button label. onBindView reads a value under a decoded key and displays
 * the part that CommonUtils.substringBetween cuts out, ending at a decoded marker. getItemViewType
 * always returns 0, so every row uses the one ItemButtonBinding layout from onCreateView.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemButtonBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ButtonAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ButtonAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int t, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int t, int p, ArrayList<HashMap<String, Object>> data) {
        ItemButtonBinding view = (ItemButtonBinding) viewBinding;

// Both decode calls pass key 107 and the same input, so one decoded string serves as the map key
// and as the closing marker. A missing entry is cut from the text "null".
view.text.setText(CommonUtils.substringBetween(String.valueOf(item.get(stringDecrypt("",107))),"", stringDecrypt("",107)));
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
            // With key 107 the later bytes use the mask 107 ^ 81 = 58, and the first byte is XORed
            // with 0x48.
            byte keyByte = (byte) (key ^ 81);
            bytes[0] = (byte) (bytes[0] ^ (byte) 0x48);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after the catch has printed an exception.
        return "";
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }
}
