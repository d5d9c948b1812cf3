/*
 * Binds a live-item card in three parts: a label text, a position caption built from a map value
 * plus a suffix, and an image loaded with Glide from another map value. The Glide request is
 * configured first. It is then handed, together with an AppInfo.Options whose enabled flag is set,
 * to CrossFadeHelper.applyCrossFade, and the result is loaded into the row's image view. Keys and
 * the suffix come from this class's own stringDecrypt, which runs the same XOR chain as the other
 * adapters here with different constants.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemLiveOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import common.AppInfo;

public class LiveOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public LiveOneAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> map) {
        // All rows share view type 0, so one layout type serves the whole list.
        return 0;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int i, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemLiveOneBinding oneBinding = (ItemLiveOneBinding) viewBinding;
        oneBinding.text.setText(String.valueOf(map.get(stringDecrypt(  "",  29))));
        // String concatenation turns a missing value into the text null placed before the suffix.
        oneBinding.position.setText(map.get(stringDecrypt("", 29)) + stringDecrypt("", 29));
        // SIZE_ORIGINAL in both dimensions makes Glide decode at the source's full pixel size
        // instead of the view's size. IMMEDIATE places this load ahead of normal-priority
        // requests.
        RequestBuilder requestBuilder = Glide.with(context)
                .load(String.valueOf(map.get(stringDecrypt(  "",  29))))
                .centerCrop()
                .placeholder(2131623936)
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE);
        AppInfo.Options options = new AppInfo.Options();
        options.enabled = true;
        android.support.v4.media.CrossFadeHelper.applyCrossFade(options, requestBuilder)
                .into(oneBinding.image);

    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemLiveOneBinding.class;
    }

    public static String stringDecrypt(String keyValue, int factor) {
        try {
            // For example, factor 29 gives key 0x1D ^ 0x3F = 0x22. The first byte is XORed with
            // 0x37, and each later byte with the previous decoded byte and then with key.
            byte key = (byte) ( factor ^ 0x3f );
            byte[] resultSet = new byte[keyValue.length() / 2];
            String keys = "";
            for (int i = 0; i < resultSet.length; i++) {
                char c = keyValue.toCharArray()[i * 2];
                char c1 = keyValue.toCharArray()[i * 2 + 1];
                resultSet[i] = (byte) ((keys.indexOf(c) << 4) | (keys.indexOf(c1)));
            }
            resultSet[0] ^= 0x37;
            for (int i = 1; i < resultSet.length; i++) {
                resultSet[i] ^= resultSet[i - 1];
                resultSet[i] ^= key;
            }
            // The bytes are decoded with keys as the charset name, and any failure along the way
            // prints the stack trace and returns an empty string.
            return new String(resultSet, keys);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
