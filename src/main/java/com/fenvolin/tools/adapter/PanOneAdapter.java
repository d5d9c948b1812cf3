/*
 * Binds each map to an ItemPanOneBinding row. The name comes from the first element of a
 * list-of-maps entry. The content is one entry's text after three chained replacements, followed
 * by a separator and a second entry's value. Keys and replacement strings come from this class's
 * stringDecrypt, which uses XOR constants 0x14 and 0x45.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemPanOneBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class PanOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public PanOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> stringObjectHashMap) {
        // Returning the position makes every row its own view type; only ItemPanOneBinding is ever
        // created.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemPanOneBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemPanOneBinding itemPanOneBinding = (ItemPanOneBinding) binding;
        Gson gsonA = new Gson();
        String jsonString = gsonA.toJson(item.get(stringDecrypt("", 85)));
        Gson gsonB = new Gson();
        Type listType = new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType();
        // The entry must hold a non-empty list, because the next line dereferences the list and
        // reads element 0 without a check.
        ArrayList<HashMap<String, Object>> list = gsonB.fromJson(jsonString, listType);
        itemPanOneBinding.name.setText(String.valueOf(list.get(0).get(stringDecrypt("", 85))));
        // The replacements run left to right, each on the previous result, so a later one can
        // rewrite text inserted by an earlier one; String.valueOf and string concatenation both
        // render a missing entry as "null".
        itemPanOneBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 85))).replace(stringDecrypt("", 85), stringDecrypt("", 85)).replace(stringDecrypt("", 85), stringDecrypt("", 85)).replace(stringDecrypt("", 85), stringDecrypt("", 85)) + stringDecrypt("", 85) + item.get(stringDecrypt("", 85)));
    }

    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                byte h = (byte) "".indexOf(chars[2 * i]);
                byte l = (byte) "".indexOf(chars[2 * i + 1]);
                data[i] = (byte) ((h << 4) | l);
            }
            // For key 85, encKey is 0x55 ^ 0x14 = 0x41; bytes {0x10, 0x20} decode to 0x10 ^ 0x45 =
            // 0x55, then 0x55 ^ 0x20 ^ 0x41 = 0x34.
            byte encKey = (byte) (key ^ 0x14);
            byte lastBuffer = (byte) (data[0] ^ 0x45);
            data[0] = lastBuffer;
            for (int i = 1; i < len; i++) {
                byte curBuffer = data[i];    // 取出一个当前字节流
                lastBuffer = (byte) (lastBuffer ^ curBuffer ^ encKey);    // 结算以后再次保存
                data[i] = lastBuffer;

            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
