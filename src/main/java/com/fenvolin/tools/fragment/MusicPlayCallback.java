/*
 * Handles the reply to a request for one music item. On success it calls the fragment's play
 * method with four values: two values from the item map, a piece cut from the reply text, and the
 * drawable shown in the item's image view. On failure it only dismisses the shared loading dialog.
 * Every map key and text marker comes from decryptString when the code runs.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.yalantis.ucrop.R;

import java.util.HashMap;

public final class MusicPlayCallback extends ResultCallback {

    public final HomeMusicFragment$1 parent;
    public final HashMap item;
    public final View coverView;

    public MusicPlayCallback(HomeMusicFragment$1 homeMusicFragment$1, HashMap hashMap, View view) {
        super(2);
        this.parent =homeMusicFragment$1;
        this.item=hashMap;
        this.coverView=view;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public final void onSuccess(Object object) {
        HomeMusicFragment$1 homeMusicFragment$1=this.parent;
        HashMap hashMap=this.item;
        View view=this.coverView;
        // A missing image view or fragment raises a NullPointerException. It is caught and logged,
        // so the callback returns without playing anything.
        try {
            homeMusicFragment$1.fragment.play(String.valueOf(hashMap.get(decryptString(""))), String.valueOf(hashMap.get(decryptString(""))), CommonUtils.substringBetween((String) object, decryptString(""), decryptString("")), ((AppCompatImageView) view.findViewById(R.id.image)).getDrawable());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String decryptString(String encoded) {
        // Each pair of characters gives one byte. The first character's position in the lookup
        // string gives the high four bits and the second's gives the low bits, and an odd trailing
        // character is ignored. The first byte is XORed with 0x51. Each later byte is XORed with
        // the previous decoded byte and with 47. For example, previous 0x41 and encoded 0x10 give
        // 0x41^0x10^0x2F = 0x7E. Input under two characters puts bytes[0] out of range; that and
        // any other exception is logged, and an empty string is returned.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 47;
            byte current = (byte) (bytes[0] ^ 0x51);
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
        // Only the shared loading dialog is closed; nothing is played.
        CommonUtils.loadingDialog.dismiss();
    }
}
