/*
 * Handles the reply to the activity's first request. It parses the reply into a map, reads one
 * entry of it as a list of maps, and puts one chip per item into a dialog whose buttons open the
 * search dialog or the second-source dialog. Any failure, whether network or parsing, dismisses
 * the loading dialog and falls back to showSearchDialog, so the user is always left with a way to
 * search.
 */
package com.fenvolin.tools.activity;

import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.databinding.ItemChipMusicBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The hot keywords: shown as chips in a dialog, a tapped chip is searched. Without them the
 * search dialog opens at once.
 */
public final class MusicSearchActivity$10 extends ResultCallback {
    public final MusicSearchActivity this$0;

    public MusicSearchActivity$10(MusicSearchActivity activity) {
        super(2);
        this.this$0 = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        this$0.showSearchDialog();
    }

    @Override
    public final void onSuccess(Object result) {
        CommonUtils.loadingDialog.dismiss();
        ArrayList<HashMap<String, Object>> list;
        try {
            // The reply is read as a map first. The chosen entry is then written back to JSON and
            // read again with the list-of-HashMap type token, so its items get that type rather
            // than Gson's generic nested form.
            HashMap<String, Object> response = new Gson().fromJson((String) result, new MusicSearchActivity$5$1().getType());
            list = new Gson().fromJson(new Gson().toJson(response.get(decryptString(""))), new MusicSearchActivity$3().getType());
            // Calling size throws a NullPointerException when the entry is missing, so that case
            // also lands in the catch and opens the search dialog.
            list.size();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            this$0.showSearchDialog();
            return;
        }
        ChipGroup group = new ChipGroup(this$0.context);
        // 24 dp converted to pixels, applied on three sides with no bottom padding.
        int padding = CommonUtils.dpToPx(this$0.context, 24f);
        group.setPadding(padding, padding, padding, 0);
        // The dialog is created before the chips so each chip's listener can be given it.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this$0.context)
                .setTitle(decryptString(""))
                .setView(group)
                .setPositiveButton(decryptString(""), (d, which) -> this$0.showSearchDialog())
                .setNeutralButton(decryptString(""), (d, which) -> this$0.showSourceDialog())
                .create();
        for (HashMap<String, Object> item : list) {
            Chip chip = ItemChipMusicBinding.inflate(LayoutInflater.from(this$0.context), group, false).chip;
            // The chip text is the item's field as a string; a missing field shows as "null".
            chip.setText(String.valueOf(item.get(decryptString(""))));
            chip.setOnClickListener(new DialogActionListener(this, dialog, chip, 3));
            group.addView(chip);
        }
        dialog.show();
    }

    /**
     * Uses the same nibble-pair decoding as the other helpers but with fixed constants. The first
     * byte is XORed with 0x38, and each later byte with the previous output byte and 22.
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
            byte key = 22;
            byte current = (byte) (bytes[0] ^ 0x38);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
