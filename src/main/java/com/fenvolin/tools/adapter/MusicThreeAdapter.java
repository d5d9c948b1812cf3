/*
 * Binds each string-keyed map of the list to an ItemMusicThreeBinding row, placing one entry's
 * text in the name view and joining the values of a list-of-maps entry into the content view.
 * BaseAdapter drives row creation and binding; this class only names the binding class and fills
 * it. Every map key and the join separator come from stringDecrypt, which turns hex-pair text into
 * bytes and undoes a chained XOR under the given key.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicThreeBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class MusicThreeAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicThreeAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> stringObjectHashMap) {
        // Every position reports its own view type, while onCreateView ignores the type and always
        // returns the same binding class.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicThreeBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicThreeBinding itemMusicThreeBinding = (ItemMusicThreeBinding) binding;
        itemMusicThreeBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 61))));
        // 序列化为JSON并反序列化获得新对象
        Gson gsonA = new Gson();
        // The Gson round trip turns whatever the entry holds into a fresh ArrayList of HashMaps
        // with the declared types; a null entry serializes to "null" and parses back to null.
        String jsonString = gsonA.toJson(item.get(stringDecrypt("", 61)));
        Gson gsonB = new Gson();
        Type listType = new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType();
        ArrayList<HashMap<String, Object>> listB = gsonB.fromJson(jsonString, listType);
        StringBuilder content = new StringBuilder();
        // A null or empty list leaves the content blank; otherwise the separator goes between
        // values only, so three elements a, b, c give a, sep, b, sep, c with no trailing
        // separator.
        if (listB != null && !listB.isEmpty()) {
            content.append(listB.get(0).get(stringDecrypt("", 61)));
            for (int i = 1; i < listB.size(); i++) {
                content.append(stringDecrypt("", 61)).append(listB.get(i).get(stringDecrypt("", 61)));
            }
        }
        itemMusicThreeBinding.content.setText(content);
    }

    /**
     * Each pair of chars becomes one byte, with the first char's index in a lookup string as the
     * high nibble and the second's as the low nibble. The first byte is then XORed with a fixed
     * constant, and each later byte with the previous decoded byte and key XOR 0x7a, so bytes must
     * be decoded in order. Any exception is printed and an empty string is returned.
     */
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
            // For key 61, encKey is 0x3d ^ 0x7a = 0x47; bytes {0x10, 0x20} decode to 0x10 ^ 0x2e =
            // 0x3e, then 0x3e ^ 0x20 ^ 0x47 = 0x59.
            byte encKey = (byte) (key ^ 0x7a);
            byte lastBuffer = (byte) (data[0] ^ 0x2e);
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
