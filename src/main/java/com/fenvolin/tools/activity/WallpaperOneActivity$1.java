/*
 * Handles the category request's reply. It closes the loading dialog, parses the body as a JSON
 * object, pulls one member out as a list of maps and shows that list in the grid. A parse error or
 * a missing member is only printed and leaves the grid without an adapter. A failed request only
 * closes the dialog.
 */
package com.fenvolin.tools.activity;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.adapter.WallpaperOneAdapter;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.EventDispatcher;

/** The category list; a tapped category opens its wallpapers (EventDispatcher case 16). */
public final class WallpaperOneActivity$1 extends ResultCallback {
    public final WallpaperOneActivity this$0;

    public WallpaperOneActivity$1(WallpaperOneActivity activity) {
        super(2);
        this.this$0 = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        CommonUtils.loadingDialog.dismiss();
        try {
            Gson gson = new Gson();
            HashMap<String, Object> map = gson.fromJson((String) result, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
            // The member is written back to JSON and read again so that Gson builds an ArrayList
            // of HashMaps rather than its own default collection types.
            ArrayList<HashMap<String, Object>> list = gson.fromJson(gson.toJson(map.get(decodeString(""))),
                    TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType());
            // Animates the grid's change when the adapter is set just below.
            TransitionManager.beginDelayedTransition(this$0.binding.rv, new AutoTransition());
            WallpaperOneAdapter adapter = new WallpaperOneAdapter(list);
            // Case 16 of EventDispatcher receives this callback and reaches the screen through
            // this$0.
            adapter.setOnItemClickListener(new EventDispatcher(16, this));
            this$0.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        CommonUtils.loadingDialog.dismiss();
    }

    /**
     * Decodes the same way as the screens' stringDecrypt, but with its own fixed first-byte value
     * and key 49. Empty input ends in the empty result.
     */
    public static String decodeString(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = 49;
            byte current = (byte) (bytes[0] ^ 0x5b);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
