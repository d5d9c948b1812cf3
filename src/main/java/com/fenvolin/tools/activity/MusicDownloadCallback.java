/*
 * Handles the response to the request enqueued by DownloadChoiceListener. It dismisses the shared
 * loading dialog, cuts an address out of the response text, and registers an Aria download whose
 * file path is built from external storage, an app string resource, two request parameters and
 * part of the chosen urls entry. A Snackbar then confirms the download, with an action handled by
 * ScreenClickDispatcher, while a failure only dismisses the loading dialog. The class carries its
 * own hex decoder with different key bytes.
 */
package com.fenvolin.tools.activity;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.databinding.ActivityMusicSearchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

public final class MusicDownloadCallback extends ResultCallback {

    public final MusicSearchActivity$1 owner;
    public final HashMap urlParams;
    public final String[] urls;
    /**
     * The checked list position from DownloadChoiceListener. It selects the urls entry whose
     * substring ends the file name.
     */
    public final int index;

    public MusicDownloadCallback(MusicSearchActivity$1 owner, HashMap map, String[] urls, int i) {
        super(2);
        this.owner = owner;
        urlParams = map;
        this.urls = urls;
        index = i;
    }

    // Decodes an obfuscated hex-encoded string
    public static String decodeString(final String hexString) {
        try {
            final int len = hexString.length();
            final byte[] bytes = new byte[len / 2];
            final char src[] = hexString.toCharArray();
            final String digits = "0123456789abcdef";
            for (int i = 0; i < bytes.length; i++) {
                final byte high = (byte) (digits.indexOf(src[2 * i]));
                final byte low = (byte) (digits.indexOf(src[2 * i + 1]));
                bytes[i] = (byte) (high << 4 | low);
            }
            // The scheme matches ExpressCallback.decodeString but uses different key bytes, so
            // each class can only decode its own strings.
            byte prekey = 'W';
            final byte init = 'P';
            bytes[0] ^= init;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ prekey;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object data) {
        String result = (String) data;
        HashMap urlParams = this.urlParams;
        MusicSearchActivity$1 owner = this.owner;
        // The dialog is dismissed before parsing, so it closes even when the code below throws.
        CommonUtils.loadingDialog.dismiss();
        try {
            DownloadReceiver download = Aria.download(owner.this$0.context);
            // ignoreCheckPermissions and ignoreFilePathOccupy make Aria skip its permission check
            // and proceed when the path is already taken. create() at the end of the path line
            // registers the task.
            HttpBuilderTarget tar = download.load(
                    CommonUtils.substringBetween(result, decodeString("25504906"), decodeString("5a"))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(decodeString("b9217b0d1c64"));
            String split = decodeString("7f"), split2 = decodeString("7f91217b0d1c64e9"),
                    split3 = decodeString("7d"), split4 = decodeString("7e");
            // The path joins the storage root, the string resource, both parameter values and the
            // piece of urls[index] between two markers, with the split strings between them. A
            // missing parameter appears in the path as the text null.
            tar.setFilePath(FileUtils.getExternalStoragePath() + split + owner.this$0.getString(2131886135) + split2 + urlParams.get(decodeString("234b565e7e785b5f")) + split3 + urlParams.get(decodeString("3144514a4d50")) + split4 + CommonUtils.substringBetween(urls[index], decodeString("7d"), decodeString("bf0463"))).create();
            Snackbar.make(((ActivityMusicSearchBinding) owner.this$0.binding).getRoot(), decodeString("b5055203065b09387d123a6f030b643402570f3a48281e5e"), Snackbar.LENGTH_LONG)
                    .setAnchorView(((ActivityMusicSearchBinding) owner.this$0.binding).bottom)
                    .setAction(decodeString("b53b533f0c69"), new com.google.android.material.search.ScreenClickDispatcher(14, this))
                    .show();

        } catch (JsonSyntaxException | NullPointerException e) {
            // Only JSON syntax errors and null pointers are caught here, and any other runtime
            // exception propagates to whoever calls onSuccess.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFail(Exception e) {
        // Closes the loading dialog when the request fails, and reports nothing else.
        CommonUtils.loadingDialog.dismiss();
    }
}
