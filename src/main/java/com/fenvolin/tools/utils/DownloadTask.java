/*
 * Handles the result of an asynchronous request: onPostExecute takes the response text, dismisses
 * the shared CommonUtils loading dialog, builds a file name from two params entries plus a piece
 * cut from the response, and queues an Aria download of an address also cut from the response. It
 * then shows a Snackbar on view whose action runs NavigationClickListener; onError only dismisses
 * the dialog. Strings are stored hex-encoded and decoded at each use.
 */
package com.fenvolin.tools.utils;

import android.content.Context;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.activity.NavigationClickListener;

import java.util.HashMap;

public final class DownloadTask extends ResultCallback {

    /**
     * Supplies the two name parts; a missing key becomes the text "null" through String.valueOf.
     */
    public final HashMap params;
    public final Context context;

    public final HashMap extras;
    public final View view;

    public DownloadTask(HashMap params, Context context, HashMap extras, View view) {
        super(2);
        this.params = params;
        this.context = context;
        this.extras = extras;
        this.view = view;
    }

    @Override
    public final void onPostExecute(Object result) {
        final String content = (String) result;
        CommonUtils.loadingDialog.dismiss();

        // Both params values pass through the same four replacements before being joined; this
        // runs outside the try, so any exception here reaches the caller.
        String 文件名 = String.valueOf(params.get(decodeString("7a60756e6974")))
                .replace(decodeString("21"), decodeString("f42054"))
                .replace(decodeString("24"), decodeString("f42050"))
                .replace(decodeString("34"), "")
                .replace(decodeString("67"), "")
                + decodeString("36") + String.valueOf(params.get(decodeString("686f727a5a5c7f7b")))
                .replace(decodeString("21"), decodeString("f42054"))
                .replace(decodeString("24"), decodeString("f42050"))
                .replace(decodeString("34"), "")
                .replace(decodeString("67"), "")
                + decodeString("35") + CommonUtils.substringBetween(content, decodeString("7d7a6e6c7f663a"), decodeString("1674"));
        Context context = this.context;
        try {
            // The target path joins the external storage path, an app string resource and decoded
            // literals, ending in the built file name; extras are stored as JSON in the extend
            // field.
            Aria.download(context)
                    .load(CommonUtils.substringBetween(content, decodeString("6e746d22"), decodeString("11")))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(new Gson().toJson(extras))
                    .setFilePath(FileUtils.getExternalStoragePath() +
                            decodeString("34") +
                            context.getString(2131886135) +
                            decodeString("34b5055f293840cd") +
                            文件名)
                    .create();
            Snackbar 消息提示 = Snackbar.make(view, decodeString("fe217627227f2d1c59361e4b272f401026732b1e6c0c3a7a"), Snackbar.LENGTH_LONG);
            消息提示.setAction(decodeString("fe1f771b284d"), new NavigationClickListener(10, context));
            消息提示.show();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
    }

    /**
     * Reads lowercase hex pairs into bytes, XORs the first with 27, then XORs each later byte with
     * the already decoded previous byte and 115, and returns UTF-8 text; any exception, such as an
     * empty input failing at bytes[0], yields an empty string.
     */
    public static String decodeString(final String encoded) {
        try {
            final byte[] bytes = new byte[encoded.length() / 2];
            final char[] chars = encoded.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                final int pos = i * 2;
                final int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                final int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }
            final byte firstKey = 27;
            final byte chainKey = 115;
            bytes[0] = (byte) (bytes[0] ^ firstKey);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ chainKey);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
