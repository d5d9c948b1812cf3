/*
 * Acts for one dialog button: closes the dialog, then uses tag to choose which key to read from
 * data and whether to copy, download or browse the value. The three static helpers are shared with
 * ShareClickListener and DialogActionListener, which call them with their own values. Keys and
 * browser extra names come from string helpers on the screen classes, looked up at click time.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.R;
import com.fenvolin.tools.activity.AppSearchActivity$1;
import com.fenvolin.tools.activity.AvatarTwoActivity$2;
import com.fenvolin.tools.activity.SgameImageActivity$1;
import com.fenvolin.tools.activity.WallpaperSearchActivity$1;
import com.fenvolin.tools.activity.WallpaperSearchActivity$3;
import com.fenvolin.tools.activity.WallpaperTwoActivity$3;
import com.fenvolin.tools.fragment.PanThreeFragment$2;
import com.fenvolin.tools.fragment.ResultDialogCallback;
import com.fenvolin.tools.fragment.StickerFragment$2;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.File;
import java.util.HashMap;

/**
 * A dialog button of several item dialogs. The tag picks the dialog, and with it the type of data
 * and the action: the button opens the item's link in the in-app browser, downloads it or copies
 * it, whichever of the three the dialog's other buttons leave out.
 */
public final class HiddenToolClickListener implements View.OnClickListener {
    public final Object owner;
    public final AlertDialog dialog;
    /**
     * A HashMap for most tags, the media resource for tag 7, and a String array for the default
     * case; the tag must match the type, or the cast throws.
     */
    public final Object data;
    public final int tag;

    public HiddenToolClickListener(Object owner, AlertDialog dialog, Object data, int tag) {
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // Closed before any cast, so the dialog is gone even if the action throws.
        dialog.dismiss();
        Context context = view.getContext();
        switch (tag) {
            case 1:
                // Tag 1 copies the map value under its key to the clipboard.
                copy(context, map().get(AppSearchActivity$1.stringDecrypt("")));
                return;
            case 2:
                // Tags 2, 5 and 10 each download the map value under their own key.
                download(context, map().get(AvatarTwoActivity$2.stringDecrypt("5a4b4a4f58")));
                return;
            case 5:
                download(context, map().get(SgameImageActivity$1.decryptString("7a5b55")));
                return;
            case 7:
                // Tag 7's data is the media resource itself rather than a map.
                download(context, ((media.LoadMoreListener) data).getUrl());
                return;
            case 8:
                // Tags 8, 12 and 13 open the browser with the value as an extra; 12 and 13 first
                // join a fixed prefix to the map value.
                browse(context, WallpaperSearchActivity$3.decryptString(""), map().get(WallpaperSearchActivity$3.decryptString("1962")));
                return;
            case 9:
                copy(context, map().get(WallpaperSearchActivity$1.decryptString("2262")));
                return;
            case 10:
                download(context, map().get(WallpaperTwoActivity$3.decryptString("0733")));
                return;
            case 12:
                browse(context, PanThreeFragment$2.decryptString(""), PanThreeFragment$2.decryptString("4954484c4b015d48104848111e594e49414b455159470805444a")
                        + map().get(PanThreeFragment$2.decryptString("544f56")));
                return;
            case 13:
                browse(context, StickerFragment$2.decryptString(""), StickerFragment$2.decryptString("67425e5a5d174b5e185a52585c1514585e4d4d1213525c1c")
                        + map().get(StickerFragment$2.decryptString("7f4f4b42")));
                return;
            // Tag 14: data holds the links cut from the page; the button opens the first one.
            default:
                browse(context, ResultDialogCallback.decryptString(""), CommonUtils.substringBetween(((String[]) data)[0],
                        ResultDialogCallback.decryptString(""), ResultDialogCallback.decryptString("")));
        }
    }

    private HashMap map() {
        // Unchecked cast; throws ClassCastException when data is of another type.
        return (HashMap) data;
    }

    static void browse(Context context, String key, Object url) {
        // String.valueOf turns a missing map value into the text "null" rather than throwing.
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra(key, String.valueOf(url)));
    }

    /**
     * The label is null, and the text replaces whatever the clipboard held.
     */
    static void copy(Context context, Object text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, String.valueOf(text)));
    }

    // Queues the file in Aria under the app's folder, named after the link.
    static void download(Context context, Object link) {
        String url = String.valueOf(link);
        // Permission and path-in-use checks are skipped, so a second download to the same file
        // name is still accepted; the link is also stored as the task's extra field. The file name
        // is guessed from the link's last path segment.
        Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(url)
                .setFilePath(FileUtils.getExternalStoragePath() + File.separator + context.getString(R.string.app_name)
                        + File.separator + URLUtil.guessFileName(url, null, null)).create();
    }
}
