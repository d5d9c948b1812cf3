/*
 * Forwards dialogs and the music prompt to CommonUtils, copies text to the clipboard, and replaces
 * text literally.
 */
package com.fenvolin.tools.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Small list-item actions of the merged click listeners, mostly CommonUtils under other names. */
public final class ToolUtils {
    /**
     * Replaces every literal occurrence, the same as replaceAll below.
     */
    public static String convertText(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /**
     * Despite its name this is String.replace, not a regular expression: replaceAll("1+1", "+",
     * "-") gives "1-1".
     */
    public static String replaceAll(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /** Puts text on the clipboard under the given label. */
    public static void copyText(Context context, String label, String text) {
        // The manager comes from the given context, and the new clip replaces whatever the
        // clipboard held.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static void showLoading(Context context) {
        CommonUtils.showLoadingDialog(context);
    }

    /** Shows text in the shared confirm dialog. */
    public static void showText(Context context, String title, String text) {
        CommonUtils.showConfirmDialog(context, title, text);
    }

    /** Looks up the song id and offers its downloads, as CommonUtils.showPrompt. */
    public static void openMusic(Context context, String rid, CoordinatorLayout root) {
        // The id and root view are passed through unchanged.
        CommonUtils.showPrompt(context, rid, root);
    }
}
