/*
 * Handles the reply of the first parse service chosen in AtlasParseActivity. Both paths first
 * dismiss the shared loading dialog. A failure or an unparsable reply shows a toast and leaves the
 * floating button hidden. A good reply adds one map per image address to the activity's list. Only
 * after that does it refresh the adapter, route item taps to a per-image dialog and show the
 * button with its download handler.
 */
package com.fenvolin.tools.activity;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.DialogShowListener;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply of the first image-set parse service: lists the images; a tapped image offers opening, sharing and copying its link,
 * and the button downloads them all.
 */
public final class AtlasParseActivity$1 extends ResultCallback {
    /**
     * this$0 and outer hold the same activity; the methods here read outer.
     */
    public final AtlasParseActivity this$0;
    public final AtlasParseActivity outer;

    public AtlasParseActivity$1(AtlasParseActivity activity) {
        super(2);
        this.this$0 = activity;
        this.outer = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        Toast.makeText(outer.context, decryptString(""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        CommonUtils.loadingDialog.dismiss();
        Gson gson = new Gson();
        try {
            HashMap<String, Object> response = gson.fromJson((String) result, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
            // A reply without that list makes urls null, and the for-each then throws
            // NullPointerException, which the catch below turns into a toast.
            ArrayList<String> urls = gson.fromJson(gson.toJson(response.get(decryptString(""))), TypeToken.getParameterized(ArrayList.class, String.class).getType());
            for (String url : urls) {
                HashMap<String, Object> item = new HashMap<>();
                // Each image becomes its own single-entry map under this key, and showItemDialog
                // reads the address back from it.
                item.put(decryptString("694e40"), url);
                AtlasParseActivity.getItems(outer).add(item);
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(outer.context, decryptString(""), Toast.LENGTH_SHORT).show();
            return;
        }
        // The activity cleared the list before sending the request, so this refresh shows exactly
        // the images of this reply.
        outer.adapter.notifyDataSetChanged();
        outer.adapter.setOnItemClickListener((view, position, item) -> showItemDialog((HashMap) item));
        // The dispatcher gets this callback and 4, while AtlasParseActivity$4 passes 3 to the same
        // dispatcher class.
        outer.binding.fab.setOnClickListener(new com.google.android.material.search.ScreenClickDispatcher(4, this));
        outer.binding.fab.show();
    }

    private void showItemDialog(HashMap item) {
        // The builder sets no button handlers. The dialog, the tapped item and 1 go to
        // DialogShowListener when the dialog is shown, since buttons exist only from then.
        AlertDialog dialog = new MaterialAlertDialogBuilder(outer.context)
                .setTitle(decryptString(""))
                .setMessage(String.valueOf(item.get(decryptString("694e40"))))
                .setPositiveButton(decryptString(""), null)
                .setNegativeButton(decryptString(""), null)
                .setNeutralButton(decryptString(""), null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog, item, 1));
        dialog.show();
    }

    /**
     * Same hex-then-chained-XOR scheme as the activity's stringDecrypt, but with fixed constants:
     * the first byte is masked with 0x4c and later bytes with the previous decoded byte and 37.
     * Any exception, including input under two characters, is logged and yields an empty string.
     */
    public static String decryptString(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = 37;
            byte current = (byte) (bytes[0] ^ 0x4c);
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

    /**
     * decrypt and stringDecrypt are plain aliases that return exactly what decryptString returns.
     */
    public static String decrypt(String hex) {
        return decryptString(hex);
    }

    public static String stringDecrypt(String hex) {
        return decryptString(hex);
    }
}
