/*
 * Binds each cell of the home tool grid from a map holding a name, a description and a Drawable,
 * all looked up by keys from stringDecrypt. Using the position as view type keeps each cell in its
 * own pool even though onCreateView always returns the same binding.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemHomeOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOneAdapter extends BaseAdapter<HashMap<String,Object>> {


    public HomeOneAdapter(ArrayList<HashMap<String,Object>> _arr){
        super(_arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> data) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeOneBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding viewBinding, HashMap<String,Object> data, int position, int viewType, ArrayList<HashMap<String,Object>> _data) {
        ItemHomeOneBinding binding = (ItemHomeOneBinding) viewBinding;
        // The icon entry must hold a Drawable, since the cast below fails on any other type.
        binding.name.setText(String.valueOf(data.get(stringDecrypt("", 3))));
        binding.content.setText(String.valueOf(data.get(stringDecrypt("", 3))));
        binding.icon.setImageDrawable((Drawable) data.get(stringDecrypt("", 3)));
    }

    /**
     * Same pair-to-byte and XOR-chain decoding as in HomeOne1Adapter, with other masking
     * constants; with length 3 the key is 0x50 ^ 0x03 = 0x53, and the first byte is XORed with
     * 0x5C. Failures are printed and give an empty string.
     */
    public static String stringDecrypt(String cipher, int length) {
        try {
            int _size = cipher.length() / 2;
            String _hex = new String("");
            char[] _chiperCharArray = cipher.toCharArray();

            byte[] _bytes = new byte[_size];
            for (int i = 0; i < _size; i++) {
                _bytes[i] = (byte) ((_hex.indexOf(_chiperCharArray[2 * i]) << 4) | _hex.indexOf(_chiperCharArray[2 * i + 1]));
            }

            byte key = (byte) (0x50 ^ length);
            byte tmp = (byte) (0x5c ^ _bytes[0]);
            _bytes[0] = tmp;
            for (int i = 1; i < _size; i++) {
                tmp = (byte) ((_bytes[i]) ^ key ^ tmp);
                _bytes[i] = tmp;
            }
            return new String(_bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
