/*
 * Binds each map to an ItemMusicTwoBinding row with a name, content and image. The content view
 * shows a list-of-strings entry formatted by Arrays.toString. The image is loaded by a Glide
 * request that passes through CrossFadeHelper.applyCrossFade, together with an AppInfoOptions
 * whose appInfo flag is set, before it is attached to the view. Keys are produced by this class's
 * own stringDecrypt, whose XOR constants differ from the other adapters' copies, so the same input
 * decodes differently in another class.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicTwoBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import options.AppInfo;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> stringObjectHashMap) {
        // Each position gets a distinct view type, and onCreateView returns ItemMusicTwoBinding
        // for all of them.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicTwoBinding itemMusicTwoBinding = (ItemMusicTwoBinding) binding;
        itemMusicTwoBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 76))));
        // 序列化为JSON并反序列化获得新对象
        Gson gsonA = new Gson();
        // The entry is re-read through JSON as an ArrayList of Strings, so the content holds only
        // string elements.
        String jsonString = gsonA.toJson(item.get(stringDecrypt("", 76)));
        Gson gsonB = new Gson();
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> listB = gsonB.fromJson(jsonString, listType);
        // Arrays.toString brackets and comma-joins the elements, so ["x","y"] is shown as "[x,
        // y]".
        itemMusicTwoBinding.content.setText(Arrays.toString(listB.toArray(new String[0])));
        // In Glide, Integer.MIN_VALUE for width and height is the original-size marker, so the
        // image is decoded at full size, center-cropped, and queued at IMMEDIATE priority.
        RequestBuilder request = Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 76)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
        AppInfo.AppInfoOptions options = new AppInfo.AppInfoOptions();
        options.appInfo = true;
        // into() is called on the builder that applyCrossFade returns, so whatever that call sets
        // on the request is part of the load.
        android.support.v4.media.CrossFadeHelper.applyCrossFade(options, request).into(itemMusicTwoBinding.image);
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
            // For key 76, encKey is 0x4c ^ 0x31 = 0x7d; the first byte is XORed with 0x3b, and
            // every later byte with the previous result and 0x7d.
            byte encKey = (byte) (key ^ 0x31);
            byte lastBuffer = (byte) (data[0] ^ 0x3b);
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
