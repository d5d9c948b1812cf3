/*
 * Handles a request's reply, which arrives as a JSON string. onSuccess closes the shared loading
 * dialog, pulls three nested maps out of the JSON, and shows a single-choice dialog built from
 * whichever of four decoded markers the innermost text field contains. ChoiceClickListener handles
 * the chosen item and receives the parallel code list, the two inner maps and the view. onError
 * only closes the loading dialog.
 */
package com.fenvolin.tools.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class LabelStrings extends ResultCallback {
    public final Context context;
    public final View view;

    public LabelStrings(Context context, CoordinatorLayout view) {
        super(2);
        this.context = context;
        this.view = view;
    }

    @Override
    public final void onSuccess(Object result) {
        String json = (String) result;
        // The loading dialog is closed before parsing, so it goes away even when the JSON is
        // malformed.
        CommonUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> info1 = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Each level is turned back into JSON with toJson and parsed again as a map. If a key
            // is missing, the next level comes back null and a later get throws
            // NullPointerException; the catch below swallows it and no dialog is shown.
            HashMap<String, Object> info2 = new Gson().fromJson(new Gson().toJson(info1.get(decode("2d170707"))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            HashMap<String, Object> info3 = new Gson().fromJson(new Gson().toJson(info2.get(decode("3a0e131b1c151a1b"))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // String.valueOf turns a missing field into the text "null", so stt is never null.
            String stt = String.valueOf(info3.get(decode("2f1b0f0d1e0715")));
            // lit holds the shown labels and sit the matching codes. Each marker adds to both, so
            // item i in the dialog matches sit.get(i).
            ArrayList<String> lit = new ArrayList<>();
            ArrayList<String> sit = new ArrayList<>();
            if (stt.contains(decode("081f18181f10"))) {
                lit.add(decode("af6325547900a059181f10"));
                sit.add(decode("7b101212"));
            }
            if (stt.contains(decode("040f7169"))) {
                lit.add(decode("a050216f6400be520f51"));
                sit.add(decode("7a131049140f51"));
            }
            if (stt.contains(decode("040f71101118"))) {
                lit.add(decode("af5435707013b9520f51"));
                sit.add(decode("781118"));
            }
            if (stt.contains(decode("081210651e"))) {
                lit.add(decode("af4126746002ba5e1210"));
                sit.add(decode("7d1e"));
            }
            CharSequence[] itemLabels = lit.toArray(new String[0]);
            // Item 0 starts checked, and item clicks have no listener of their own. The positive
            // button hands the work to ChoiceClickListener.
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(decode("ad4e21714712"), new ChoiceClickListener(LabelStrings.this, context, sit, info3, info2, view))
                    .setNegativeButton(decode("ac780b62422c"), null)
                    .setSingleChoiceItems(itemLabels, 0, null).create();
            alertDialog.setTitle(decode("a0643e494e0e537b1b7d7f30"));
            alertDialog.show();
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            // Sets the width to nine tenths of the screen after show(). The integer division
            // happens first, so 1080 px gives 108 * 9 = 972.
            lp.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
            alertDialog.getWindow().setAttributes(lp);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
    }

    /**
     * Uses the same hex-and-XOR scheme as the other decode helpers, with 0x49 for the first byte
     * and 0x12 as the seed.
     */
    public static String decode(final String hexString) {
        try {
            final int len = hexString.length() / 2;
            final char[] cArray = hexString.toCharArray();
            final byte[] b = new byte[len];
            for (int index = 0; index < len; ++index) {
                final int pos = index * 2;
                final int high = "0123456789abcdef".indexOf(cArray[pos]) << 4;
                b[index] = (byte) (high | "0123456789abcdef".indexOf(cArray[pos + 1]));
            }
            final byte seed = 0x12;
            b[0] ^= (byte) 0x49;
            for (int index = 1; index < b.length; ++index) {
                b[index] ^= b[index - 1];
                b[index] ^= seed;
            }
            return new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
