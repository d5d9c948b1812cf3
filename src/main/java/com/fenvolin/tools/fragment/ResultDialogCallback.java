/*
 * Turns the reply for one list item into a dialog. It dismisses the loading dialog and builds a
 * dialog with neutral and positive buttons. The title is the item's HTML-rendered value and the
 * message is a prefix plus text cut from the reply. It then hands this callback, the raw reply and
 * the dialog to ButtonsDialogShowListener before showing the dialog.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvolin.tools.activity.ButtonsDialogShowListener;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

public final class ResultDialogCallback extends ResultCallback {
    public final HashMap item;
    public final VxatApkFragment$2 owner;

    public ResultDialogCallback(VxatApkFragment$2 vxatApkFragment$2, HashMap hashMap) {
        super(2);
        this.owner=vxatApkFragment$2;
        this.item=hashMap;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public final void onSuccess(Object object) {
        String result = (String) object;
        VxatApkFragment$2 vxatApkFragment$2=this.owner;
        HashMap hashMap=this.item;
        CommonUtils.loadingDialog.dismiss();
        // Both buttons are created with null listeners. The dialog, this callback and the raw
        // reply go to ButtonsDialogShowListener below, which runs when the dialog is shown.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(vxatApkFragment$2.outer.context).setNeutralButton(decryptString(""), null).setPositiveButton(decryptString(""), null).create();
        // Flag 63 is HtmlCompat.FROM_HTML_MODE_COMPACT, so tags in the item's title value are
        // rendered instead of shown as text.
        alertDialog.setTitle(HtmlCompat.fromHtml(String.valueOf(hashMap.get(decryptString(""))), 63));
        StringBuilder sb = new StringBuilder();
        sb.append(decryptString(""));
        // The inner substringBetween narrows the reply to one section, and the outer one takes the
        // text between two markers inside that section. The result is appended after the fixed
        // prefix.
        sb.append(CommonUtils.substringBetween(CommonUtils.substringBetween(result, decryptString(""), decryptString("")), decryptString(""), decryptString("")));
        alertDialog.setMessage(HtmlCompat.fromHtml(sb.toString(), 63));
        alertDialog.setOnShowListener(new ButtonsDialogShowListener(this, result, alertDialog));
        alertDialog.show();
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String decryptString(String encoded) {
        // Pairs of characters become bytes as in the other decoders. The first byte is XORed with
        // 0x11, and each later byte with the previous decoded byte and 81. For example, previous
        // 0x20 and encoded 0x05 give 0x20^0x05^0x51 = 0x74. Any exception, including input shorter
        // than two characters, is logged and gives an empty string.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 81;
            byte current = (byte) (bytes[0] ^ 0x11);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception e) {
        CommonUtils.loadingDialog.dismiss();
    }

}
