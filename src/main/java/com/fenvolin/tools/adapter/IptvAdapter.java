/*
 * Binds each row of a list of maps: a title text, plus a nested RecyclerView of buttons built from
 * a list stored under another map key. The button list is serialized to JSON with Gson and parsed
 * back as ArrayList<HashMap<String,Object>>, so whatever list type the map holds becomes the
 * concrete type that ButtonAdapter takes. Every map key is produced by the static stringDecrypt
 * helper, which turns a two-characters-per-byte string into text through an XOR chain seeded by a
 * factor.
 */
package com.fenvolin.tools.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemIptvBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class IptvAdapter extends BaseAdapter<HashMap<String, Object>> {

    public IptvAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> map) {
        return i;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int i, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemIptvBinding iptvBinding = (ItemIptvBinding) viewBinding;
        iptvBinding.title.setText(String.valueOf(map.get( stringDecrypt(  "",  125   ))));

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType();
        String json = gson.toJson(map.get(stringDecrypt("", 125)));
        // If the map holds no value under that key, toJson yields the text null and fromJson
        // returns null, so ButtonAdapter is built with a null list.
        ArrayList<HashMap<String, Object>> buttons = gson.fromJson(json, type);

        // A new ButtonAdapter is created on every bind, and clicks on its items are forwarded with
        // the item cast to HashMap.
        ButtonAdapter adapter = new ButtonAdapter(buttons);
        adapter.setOnItemClickListener((view, position, item) -> handleItemClick(view, (HashMap) item, position)); // 设置点击事件
        // RecyclerView keeps up to 999 off-screen button views before they go to the recycled
        // pool, so scrolling the button row back does not rebind them.
        iptvBinding.rv.setItemViewCacheSize(999);
        iptvBinding.rv.setAdapter(adapter);

    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemIptvBinding.class;
    }

    public static void handleItemClick(View view, HashMap map, int index) {
    }

    /**
     * Each pair of characters becomes one byte: each character's index in keys is its 4-bit value,
     * high nibble first, and an odd trailing character is ignored. The first byte is XORed with
     * 0x15; each later byte is XORed with the already-decoded byte before it and then with key.
     * For example, factor 125 gives key 0x7D ^ 0x5A = 0x27. The bytes are read as a String using
     * keys as the charset name, and any exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String keyValue, int factor) {
        try {
            byte key = (byte) ( factor ^ 0x5a );
            byte[] resultSet = new byte[keyValue.length() / 2];
            String keys = "";
            for (int i = 0; i < resultSet.length; i++) {
                char c = keyValue.toCharArray()[i * 2];
                char c1 = keyValue.toCharArray()[i * 2 + 1];
                resultSet[i] = (byte) ((keys.indexOf(c) << 4) | (keys.indexOf(c1)));
            }
            resultSet[0] ^= 0x15;
            for (int i = 1; i < resultSet.length; i++) {
                resultSet[i] ^= resultSet[i - 1];
                resultSet[i] ^= key;
            }
            return new String(resultSet, keys);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
