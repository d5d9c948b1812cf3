/*
 * Handles the reply to a typed search sent by IconSearchActivity.onSearchAction, holding the
 * activity in outer. Success and error both dismiss the loading dialog that the search opened. On
 * success it clears listmap and parses the body from the top object, through a nested object, down
 * to a list of row maps. That list becomes listmap and backs a new IconAdapter in a three-column
 * grid. Tapping a row copies its "src" value to the clipboard.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.IconAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class IconSearchActivity$2 extends ResultCallback {
    public final IconSearchActivity outer;

    public IconSearchActivity$2(IconSearchActivity activity) {
        super(2);
        this.outer = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        String responseBody = (String) o;
        // The dialog is dismissed before parsing so it closes even if parsing throws.
        CommonUtils.loadingDialog.dismiss();

        try {
            // Old rows are cleared first, so a later parse failure leaves an empty list.
            IconSearchActivity.getListmap(this.outer).clear();
            Gson _d = new Gson();
            // Each nested value is written back with toJson and re-read with a TypeToken to turn
            // Gson's untyped result into a typed map or list.
            HashMap map = (HashMap) _d.fromJson(responseBody, new IconSearchActivity$2$1().getType());
            Gson _g = new Gson();
            HashMap data = (HashMap) _g.fromJson(_g.toJson(map.get(decodeString(""))), new IconSearchActivity$2$2().getType());
            Gson _i = new Gson();
            IconSearchActivity.setListmap(this.outer, (ArrayList) _i.fromJson(_i.toJson(data.get(decodeString(""))), new IconSearchActivity$2$3().getType()));
            TransitionManager.beginDelayedTransition(this.outer.binding.rv, new AutoTransition());
            BaseAdapter adapter = new IconAdapter(IconSearchActivity.getListmap(this.outer));
            // The row is read from listmap at click time, not captured when the adapter is built.
            adapter.setOnItemClickListener((v, position, item) -> {
                ((ClipboardManager) this.outer.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(decodeString(""), IconSearchActivity.getListmap(this.outer).get(position).get("src").toString()));
            });
            this.outer.binding.rv.setLayoutManager(new GridLayoutManager(this.outer.context, 3));
            this.outer.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException __e) {
            __e.printStackTrace();
        }

    }

    @Override
    public final void onError(Exception __err) {
        CommonUtils.loadingDialog.dismiss();
    }

    // Decodes a string stored as character pairs, each mapped to a byte and XOR-chained
    public static String decodeString(String decode) {
        try {
            // Two characters form one byte, and a trailing odd character is dropped.
            int length = decode.length() / 2;
            char[] ch = decode.toCharArray();
            byte[] btb = new byte[length];

            for (int i = 0; i < length; ++i) {
                int posi = i * 2;
                int high = "".indexOf(ch[posi]) << 4;
                btb[i] = (byte) ("".indexOf(ch[posi + 1]) | high);
            }

            // Example with bytes 0x10, 0x20 and key 27: the first becomes 0x10^0x7c=0x6C, and the
            // second becomes 0x6C^0x20^0x1B=0x57.
            byte key = (byte) 27;
            byte temp = (byte) (btb[0] ^ 0x7c);
            btb[0] = temp;

            for (int i = 1; i < length; ++i) {
                temp = (byte) (temp ^ btb[i] ^ key);
                btb[i] = temp;
            }

            return new String(btb, "");
        } catch (Exception e) {
            // Any failure is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
