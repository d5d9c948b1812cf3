/*
 * Acts as the click listener for buttons of small dialogs and for a chip, with kind choosing what
 * happens. Most cases follow one pattern: cast the target, dismiss the stored AlertDialog first,
 * then read a value from the stored HashMap. That value is copied to the clipboard with a toast,
 * opened in BrowserActivity as an extra, or downloaded. The remaining cases hand the dialog, data
 * and view to a method on the target. Target, data and dialog are fixed per instance, so one
 * instance does one job.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.chip.Chip;
import com.google.android.material.search.ScreenClickDispatcher;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.adapter.HomeOne1Adapter;
import com.fenvolin.tools.databinding.ActivityWallpaperSearchBinding;
import com.fenvolin.tools.fragment.SniffAudioFragment;
import com.fenvolin.tools.utils.FileUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class DialogClickDispatcher implements View.OnClickListener {
    /**
     * Its expected type depends on kind, and a mismatch fails the cast in onClick.
     */
    public final Object target;
    /**
     * A HashMap in every case but 3, where it is cast to String.
     */
    public final Serializable data;
    /**
     * Typed as KeyEvent.Callback because both AlertDialog and Chip implement it, which lets one
     * field hold the dialog or, from the adapter constructor, the chip.
     */
    public final KeyEvent.Callback dialogRef;
    public final int kind;

    /**
     * The dialog and data must fit the types kind expects, and nothing here checks them before
     * onClick casts.
     */
    public DialogClickDispatcher(Object obj, AlertDialog alertDialog, Serializable serializable, int i) {
        this.kind = i;
        this.target = obj;
        this.dialogRef = alertDialog;
        this.data = serializable;
    }

    /**
     * Fixes kind to 10, so onClick passes the adapter, map and chip to
     * HomeOne1Adapter.invokeChipClick.
     */
    public DialogClickDispatcher(HomeOne1Adapter homeOne1Adapter, HashMap hashMap, Chip chip) {
        this.kind = 10;
        this.target = homeOne1Adapter;
        this.data = hashMap;
        this.dialogRef = chip;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Serializable serializable = this.data;
        KeyEvent.Callback callback = this.dialogRef;
        Object obj = this.target;
        // Cases 0, 2 and 9 copy to the clipboard, cases 1, 4, 6 and 8 open the browser, and case 7
        // downloads; within each group they differ only in holder type and decoded keys.
        switch (i) {
            case 0:
                AvatarDetailsActivity$1 avatarDetailsActivity$1 = (AvatarDetailsActivity$1) obj;
                AppCompatDialog appCompatDialog = (AlertDialog) callback;
                HashMap hashMap = (HashMap) serializable;
                avatarDetailsActivity$1.getClass();
                // Dismissing before any other step means the dialog closes even if a later step
                // throws, and nothing here catches that exception.
                appCompatDialog.dismiss();
                AvatarDetailsActivity avatarDetailsActivity = avatarDetailsActivity$1.this$0;
                ((ClipboardManager) avatarDetailsActivity.context.getSystemService(AvatarDetailsActivity$1.stringDecrypt("2078726e657a796461"))).setPrimaryClip(ClipData.newPlainText(AvatarDetailsActivity$1.stringDecrypt("2078726e657a796461"), String.valueOf(hashMap.get(AvatarDetailsActivity$1.stringDecrypt("2a737d")))));
                Toast.makeText(avatarDetailsActivity.context, AvatarDetailsActivity$1.stringDecrypt("a6365e1f1a4927196f021862"), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                AvatarTwoActivity$2 avatarTwoActivity$2 = (AvatarTwoActivity$2) obj;
                AppCompatDialog appCompatDialog2 = (AlertDialog) callback;
                HashMap hashMap2 = (HashMap) serializable;
                avatarTwoActivity$2.getClass();
                appCompatDialog2.dismiss();
                AvatarTwoActivity avatarTwoActivity = avatarTwoActivity$2.activity;
                // The looked-up value, stringified the same way, reaches BrowserActivity under a
                // decoded extra key.
                avatarTwoActivity.startActivity(new Intent(avatarTwoActivity.context, BrowserActivity.class).putExtra(AvatarTwoActivity$2.stringDecrypt("5b5049"), String.valueOf(hashMap2.get(AvatarTwoActivity$2.stringDecrypt("5a4b4a4f58")))));
                return;
            case 2:
                PictureBingActivity$1 pictureBingActivity$1 = (PictureBingActivity$1) obj;
                AppCompatDialog appCompatDialog3 = (AlertDialog) callback;
                HashMap hashMap3 = (HashMap) serializable;
                pictureBingActivity$1.getClass();
                appCompatDialog3.dismiss();
                PictureBingActivity pictureBingActivity = pictureBingActivity$1.activity;
                ((ClipboardManager) pictureBingActivity.context.getSystemService(PictureBingActivity$1.decryptString("6c4a405c57484b5653"))).setPrimaryClip(ClipData.newPlainText(PictureBingActivity$1.decryptString("6c4a405c57484b5653"), String.valueOf(hashMap3.get(PictureBingActivity$1.decryptString("7a425b")))));
                Toast.makeText(pictureBingActivity.context, PictureBingActivity$1.decryptString("ea046c2d287b152b5d302a50"), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                ((SearchPictureActivity) obj).copyLinkAndDismiss((AlertDialog) callback, (String) serializable, view);
                return;
            case 4:
                SgameImageActivity$1 sgameImageActivity$1 = (SgameImageActivity$1) obj;
                AppCompatDialog appCompatDialog4 = (AlertDialog) callback;
                HashMap hashMap4 = (HashMap) serializable;
                sgameImageActivity$1.getClass();
                appCompatDialog4.dismiss();
                SgameImageActivity sgameImageActivity = sgameImageActivity$1.activity;
                sgameImageActivity.startActivity(new Intent(sgameImageActivity.context, BrowserActivity.class).putExtra(SgameImageActivity$1.decryptString("665841"), String.valueOf(hashMap4.get(SgameImageActivity$1.decryptString("7a5b55")))));
                return;
            case 5:
                ((ShortVideoTestActivity) obj).openBrowser((AlertDialog) callback, (HashMap) serializable, view);
                return;
            case 6:
                StickerSearchActivity$1 stickerSearchActivity$1 = (StickerSearchActivity$1) obj;
                AppCompatDialog appCompatDialog5 = (AlertDialog) callback;
                HashMap hashMap5 = (HashMap) serializable;
                stickerSearchActivity$1.getClass();
                appCompatDialog5.dismiss();
                StickerSearchActivity stickerSearchActivity = stickerSearchActivity$1.outer;
                // Unlike the other browser cases, the extra is a decoded constant with the map
                // value appended by concatenation, so a missing key yields that constant followed
                // by null.
                stickerSearchActivity.startActivity(new Intent(stickerSearchActivity.context, BrowserActivity.class).putExtra(StickerSearchActivity$1.stringDecrypt("42435a"), StickerSearchActivity$1.stringDecrypt("5f584440470d514402404842460f0e424457570809484606") + hashMap5.get(StickerSearchActivity$1.stringDecrypt("47555158"))));
                return;
            case 7:
                WallpaperSearchActivity$1 wallpaperSearchActivity$1 = (WallpaperSearchActivity$1) obj;
                AppCompatDialog appCompatDialog6 = (AlertDialog) callback;
                HashMap hashMap6 = (HashMap) serializable;
                wallpaperSearchActivity$1.getClass();
                appCompatDialog6.dismiss();
                WallpaperSearchActivity wallpaperSearchActivity = wallpaperSearchActivity$1.this$0;
                // Queues an Aria download of one map value and stores another map value as the
                // task's extend field. The file path joins the external storage path, a string
                // resource, decoded separators and the current time, formatted with a decoded
                // pattern.
                Aria.download(wallpaperSearchActivity.context).load(String.valueOf(hashMap6.get(WallpaperSearchActivity$1.decryptString("2262")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(hashMap6.get(WallpaperSearchActivity$1.decryptString("2179787d6a")))).setFilePath(FileUtils.getExternalStoragePath() + WallpaperSearchActivity$1.decryptString("7a") + wallpaperSearchActivity.getString(2131886135) + WallpaperSearchActivity$1.decryptString("7aaf1b403c0b6bcd03416963672d") + new SimpleDateFormat(WallpaperSearchActivity$1.decryptString("1d65002565253b65")).format(new Date()) + WallpaperSearchActivity$1.decryptString("7b3b7b6c")).create();
                // Duration 0 is Snackbar.LENGTH_LONG. The bar is anchored to the root of the
                // activity's binding, which must be an ActivityWallpaperSearchBinding.
                Snackbar snackbar = Snackbar.make(((ActivityWallpaperSearchBinding) wallpaperSearchActivity.binding).getRoot(), WallpaperSearchActivity$1.decryptString("b037603134693b0a4f20085d3139560630653d087a1a2c6c"), 0);
                // The action gets its own dispatcher of kind 28, which holds this same holder
                // object.
                snackbar.setAction(WallpaperSearchActivity$1.decryptString("b009610d3e5b"), new ScreenClickDispatcher(28, wallpaperSearchActivity$1));
                snackbar.show();
                return;
            case 8:
                WallpaperTwoActivity$3 wallpaperTwoActivity$3 = (WallpaperTwoActivity$3) obj;
                AppCompatDialog appCompatDialog7 = (AlertDialog) callback;
                HashMap hashMap7 = (HashMap) serializable;
                wallpaperTwoActivity$3.getClass();
                appCompatDialog7.dismiss();
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperTwoActivity$3.activity;
                wallpaperTwoActivity.startActivity(new Intent(wallpaperTwoActivity.context, BrowserActivity.class).putExtra(WallpaperTwoActivity$3.decryptString("05332a"), String.valueOf(hashMap7.get(WallpaperTwoActivity$3.decryptString("0733")))));
                return;
            case 9:
                WallpaperTwoActivity$1 wallpaperTwoActivity$1 = (WallpaperTwoActivity$1) obj;
                AppCompatDialog appCompatDialog8 = (AlertDialog) callback;
                HashMap hashMap8 = (HashMap) serializable;
                wallpaperTwoActivity$1.getClass();
                appCompatDialog8.dismiss();
                WallpaperTwoActivity wallpaperTwoActivity2 = wallpaperTwoActivity$1.activity;
                ((ClipboardManager) wallpaperTwoActivity2.context.getSystemService(WallpaperTwoActivity$1.decryptString("1f5e5448435c5f4247"))).setPrimaryClip(ClipData.newPlainText(WallpaperTwoActivity$1.decryptString("1f5e5448435c5f4247"), String.valueOf(hashMap8.get(WallpaperTwoActivity$1.decryptString("15555b")))));
                Toast.makeText(wallpaperTwoActivity2.context, WallpaperTwoActivity$1.decryptString("991078393c6f013f49243e44"), Toast.LENGTH_SHORT).show();
                return;
            // Reached from the adapter constructor, where data is the map and dialogRef is the
            // chip.
            case 10:
                HomeOne1Adapter.invokeChipClick((HomeOne1Adapter) obj, (HashMap) serializable, (Chip) callback, view);
                return;
            // Any kind other than 0 to 10 lands here, so the target must be a SniffAudioFragment.
            default:
                ((SniffAudioFragment) obj).copyLink((AlertDialog) callback, (HashMap) serializable, view);
                return;
        }
    }
}
