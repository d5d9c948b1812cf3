/*
 * Binds a card with a label and a Glide-loaded image, both read from the row map under keys
 * produced by stringDecrypt. The request builder is passed with an enabled AppInfo.Options to
 * CrossFadeHelper.applyCrossFade, and the returned request loads into the row's image view.
 */
package com.fenvolin.tools.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemLiveTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import common.AppInfo;

public class LiveTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public LiveTwoAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> map) {
        // A single view type for every row lets all rows share one layout type.
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int i, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemLiveTwoBinding twoBinding = (ItemLiveTwoBinding) viewBinding;
        twoBinding.text.setText(String.valueOf(map.get( stringDecrypt(  "",  8))));
        // Without override, Glide sizes the decode to the target view; centerCrop fills the view
        // and trims the overflow.
        RequestBuilder requestBuilder = Glide.with(context)
                .load(String.valueOf(map.get( stringDecrypt(  "",  8))))
                .centerCrop()
                .placeholder(2131623936)
                .priority(Priority.IMMEDIATE);
        AppInfo.Options options = new AppInfo.Options();
        options.enabled = true;
        android.support.v4.media.CrossFadeHelper.applyCrossFade(options, requestBuilder)
                .into(twoBinding.image);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemLiveTwoBinding.class;
    }

    public static String stringDecrypt(String keyValue, int factor) {
        try {
            // For example, factor 8 gives key 0x08 ^ 0x2E = 0x26. The first byte is XORed with
            // 0x3E, and each later byte with its decoded predecessor and then with key.
            byte key = (byte) ( factor ^ 0x2e );
            byte[] resultSet = new byte[keyValue.length() / 2];
            String keys = "";
            for (int i = 0; i < resultSet.length; i++) {
                char c = keyValue.toCharArray()[i * 2];
                char c1 = keyValue.toCharArray()[i * 2 + 1];
                resultSet[i] = (byte) ((keys.indexOf(c) << 4) | (keys.indexOf(c1)));
            }
            resultSet[0] ^= 0x3e;
            for (int i = 1; i < resultSet.length; i++) {
                resultSet[i] ^= resultSet[i - 1];
                resultSet[i] ^= key;
            }
            // keys serves as the charset name, and any exception prints the stack trace and yields
            // an empty string.
            return new String(resultSet, keys);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
