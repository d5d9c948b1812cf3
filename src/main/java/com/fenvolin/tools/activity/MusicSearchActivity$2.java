/*
 * Handles the reply to downMusic. On success it parses the reply, takes the first entry of its
 * list, and asks in a dialog whether to go on; confirming passes the song entry and the whole
 * reply to MultiActionClickListener. On failure a snackbar offers a retry built from the stored
 * name and rid, which are kept only for that retry.
 */
package com.fenvolin.tools.activity;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.MultiActionClickListener;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Looks up the song to download: the match is offered in a dialog (its download goes on in
 * handleItemSelection); a failed lookup can be retried from the snackbar.
 */
public final class MusicSearchActivity$2 extends ResultCallback {
    public final MusicSearchActivity this$0;
    public final String val$name;
    public final String val$rid;

    public MusicSearchActivity$2(MusicSearchActivity activity, String name, String rid) {
        super(2);
        this.this$0 = activity;
        this.val$name = name;
        this.val$rid = rid;
    }

    @Override
    public final void onFailure(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        // The snackbar is anchored to the bottom view, so it appears above it instead of covering
        // it.
        Snackbar.make(this$0.binding.getRoot(), decryptString(""), Snackbar.LENGTH_LONG)
                .setAnchorView(this$0.binding.bottom)
                .setAction(decryptString(""), new ItemActionClickDispatcher(this, val$name, val$rid, 2))
                .show();
    }

    @Override
    public final void onSuccess(Object result) {
        CommonUtils.loadingDialog.dismiss();
        HashMap<String, Object> response;
        ArrayList<HashMap<String, Object>> list;
        try {
            // The nested list is read as in $10: the entry is written back to JSON, then parsed as
            // a list of maps.
            response = new Gson().fromJson((String) result, new MusicSearchActivity$5$2().getType());
            list = new Gson().fromJson(new Gson().toJson(response.get(decryptString(""))), new MusicSearchActivity$3().getType());
            // An empty list shows a toast and no dialog.
            if (list.isEmpty()) {
                Toast.makeText(this$0.context, decryptString(""), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            // A missing entry or malformed reply is only printed here; no dialog, toast or retry
            // follows.
            e.printStackTrace();
            return;
        }
        // Only the first match is offered; any further matches are ignored.
        HashMap<String, Object> map = list.get(0);
        AlertDialog dialog = new MaterialAlertDialogBuilder(this$0.context)
                .setTitle(decryptString(""))
                .setMessage(String.valueOf(map.get(decryptString(""))))
                .setPositiveButton(decryptString(""), null)
                .setNegativeButton(decryptString(""), null)
                .create();
        // getButton returns a button only once the dialog is shown, which is why the positive
        // click is set in the show listener. The replacement listener dismisses the dialog first
        // and then hands on.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            // The listener is built with this callback, the song map, the whole reply and index 2,
            // and is called directly with the clicked view.
            new MultiActionClickListener(this, map, response, 2).onClick(v);
        }));
        dialog.show();
    }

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
            // Same constants as $10's decoder: the first byte is XORed with 0x38 and the chain key
            // is 22.
            byte key = 22;
            byte current = (byte) (bytes[0] ^ 0x38);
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
