/*
 * Handles the response for ShixinListActivity, dismissing the shared loading dialog on both paths.
 * On success the body is parsed as a JSON object. Its array field, named by the local
 * stringDecrypt, becomes the data of a LiveTwoAdapter. The host's RecyclerView then gets a
 * three-column grid and the adapter, under an AutoTransition on the root view. Two identical
 * static helpers decode paired characters and undo a chained XOR with key 70 and first-byte mask
 * 46.
 */
package com.fenvolin.tools.activity;

import androidx.activity.result.ListenerDispatcher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.LiveTwoAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityShixinBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShixinListActivity$1 extends ResultCallback {
    
    /**
     * Activity supplying the binding and context; set once by the constructor.
     */
    public final ShixinListActivity host;
    
    public ShixinListActivity$1(ShixinListActivity instance)
    {
        super(2);
        this.host = instance;
    }
    
    @Override
    public final void onFailure(Exception e)
    {
        // Failure only closes the dialog; no adapter or layout change is made.
        CommonUtils.loadingDialog.dismiss();
    }
    
    @Override
    public final void onSuccess(Object value)
    {
        ShixinListActivity instance = this.host;
        String append = (String) value;
        // Dismissed first so that an exception during parsing cannot leave the dialog up.
        CommonUtils.loadingDialog.dismiss();
        try
        {
            
            HashMap<String,Object> map = new Gson().fromJson(append, new ShixinListActivity$1$1().getType());
            // The field's value is Gson's generic form of the array, so it is serialised and
            // parsed again with the list TypeToken to get ArrayList<HashMap<String,Object>>.
            ArrayList<HashMap<String,Object>> list = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new ShixinListActivity$1$2().getType());
            TransitionManager.beginDelayedTransition
                (((ActivityShixinBinding)instance.binding).getRoot(),
                    new AutoTransition());
            // The GridLayoutManager with 3 columns is set below, before the adapter is attached,
            // so the first layout pass already uses the grid.
            BaseAdapter adapter = new LiveTwoAdapter(list);
            // Clicks go to an unshown dispatcher built with this callback. Unlike
            // ShixinActivity$1, the list itself is not passed.
            adapter.setOnItemClickListener(new ListenerDispatcher(20, this));
            ((ActivityShixinBinding)instance.binding).rv.setLayoutManager(new GridLayoutManager(instance.context, 3));
            ((ActivityShixinBinding)instance.binding).rv.setAdapter(adapter);
        }
        catch (JsonSyntaxException | NullPointerException e)
        {
            // Malformed JSON, or a NullPointerException while building the list, is printed, and
            // the grid and adapter stay unset.
            e.printStackTrace();
        }
    }

    
    /**
     * Reads two characters per byte, high four bits first, then reverses a chained XOR. Any
     * exception, such as an empty input with no first byte, is printed and yields an empty string.
     */
    public static java.lang.String stringDecrypt(String obf) {
    try {
        //hex转字符串，设置长度为原字符串一半
        byte[] result = new byte[obf.length() / 2];
        char[] same = obf.toCharArray();
        for (int i = 0; i < result.length; i++) {
            //每两个字符合成一个字节
            byte obf1 = (byte) ((("".indexOf(same[i * 2]) << 4) |
                    ("".indexOf(same[i * 2 + 1]))));
            result[i] = obf1;
        }
        // With inputs 47 and 71 the first output is 47^46 = 1 and the second 1^(70^71) = 0.
        byte key = (byte) 70;
        byte temp = (byte) (result[0] ^ 46);
        result[0] = temp;
        for (int i = 1; i < result.length; i++) {
            byte k2 = (byte) (key ^ result[i]);
            result[i] = (byte) (temp ^ k2);
            temp = result[i];
        }
        String s = new String(result, "");
        return s;
    } catch (Exception e) {
        e.printStackTrace();
    }
    return "";
}

    /**
     * Same steps and constants as stringDecrypt above, so the two give equal results for equal
     * input.
     */
    public static java.lang.String decode(String obf) {
    try {
        //hex转字符串，设置长度为原字符串一半
        byte[] result = new byte[obf.length() / 2];
        char[] same = obf.toCharArray();
        for (int i = 0; i < result.length; i++) {
            //每两个字符合成一个字节
            byte obf1 = (byte) ((("".indexOf(same[i * 2]) << 4) |
                    ("".indexOf(same[i * 2 + 1]))));
            result[i] = obf1;
        }
        byte key = (byte) 70;
        byte temp = (byte) (result[0] ^ 46);
        result[0] = temp;
        for (int i = 1; i < result.length; i++) {
            byte k2 = (byte) (key ^ result[i]);
            result[i] = (byte) (temp ^ k2);
            temp = result[i];
        }
        String s = new String(result, "");
        return s;
    } catch (Exception e) {
        e.printStackTrace();
    }
    return "";
}
    
}
