/*
 * One click listener class serves several dialogs: the int kind picked at construction selects a
 * branch in onClick, and that branch casts target and extra to the owner object and payload it
 * expects. Most branches dismiss the dialog and then do one of three things: copy a map value to
 * the clipboard and show a toast, queue an Aria download and show a snackbar with an action, or
 * start PlayerActivity or BrowserActivity. Kinds 3, 8 and any unmatched kind hand the dialog,
 * payload and view to a method on the target. Each caller must pair kind with the matching target
 * and extra types.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.adapter.HomeTwoAdapter;
import com.fenvolin.tools.databinding.ActivityAvatarDetailsBinding;
import com.fenvolin.tools.databinding.ActivityPictureBingBinding;
import com.fenvolin.tools.databinding.ActivityVideoParseBrowserBinding;
import com.fenvolin.tools.databinding.ActivityWallpaperTwoBinding;
import com.fenvolin.tools.fragment.PanTwoFragment;
import com.fenvolin.tools.fragment.PanTwoFragment$2;
import com.fenvolin.tools.fragment.SniffWebFragment;
import com.fenvolin.tools.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import media.LoadMoreListener;

import listener.CopyClickListener;

public final class ActionMenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 9 have their own branches, and any other value takes the default branch, which
     * expects a SniffWebFragment and a String.
     */
    public final int kind;
    /**
     * Its runtime type must match what the branch for kind casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;
    public final AlertDialog dialog;
    /**
     * The payload for the branch: a HashMap for most kinds, a LoadMoreListener for 5, a Chip for 8
     * and a String for the default.
     */
    public final Object extra;

    /**
     * Arguments come in a different order from the fields: obj is the target, obj2 the extra and i
     * the kind.
     */
    public ActionMenuClickListener(Object obj, AlertDialog alertDialog, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.dialog = alertDialog;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        AlertDialog dialog = this.dialog;
        Object extra = this.extra;
        switch (kind) {
            case 0:
                AtlasParseActivity$4 atlasParseActivity$4 = (AtlasParseActivity$4) target;
                HashMap hashMap = (HashMap) extra;
                // The result is unused, but the call throws NullPointerException on a null target
                // before the dialog is dismissed.
                atlasParseActivity$4.getClass();
                // The dialog closes first, so it is already gone if a later step throws.
                dialog.dismiss();
                AtlasParseActivity atlasParseActivity = atlasParseActivity$4.this$0;
                ((ClipboardManager) atlasParseActivity.context.getSystemService(AtlasParseActivity$4.stringDecrypt("2e757f63687774696c"))).setPrimaryClip(ClipData.newPlainText(AtlasParseActivity$4.stringDecrypt("2e757f63687774696c"), String.valueOf(hashMap.get(AtlasParseActivity$4.stringDecrypt("247e70")))));
                Toast.makeText(atlasParseActivity.context, AtlasParseActivity$4.stringDecrypt("a83b531217442a14620f156f"), Toast.LENGTH_SHORT).show();
                return;
            // Same steps as kind 0, with the key and message strings taken from
            // AtlasParseActivity$1.
            case 1:
                AtlasParseActivity$1 atlasParseActivity$1 = (AtlasParseActivity$1) target;
                HashMap hashMap2 = (HashMap) extra;
                atlasParseActivity$1.getClass();
                dialog.dismiss();
                AtlasParseActivity atlasParseActivity2 = atlasParseActivity$1.this$0;
                ((ClipboardManager) atlasParseActivity2.context.getSystemService(AtlasParseActivity$1.stringDecrypt("63454f53584744595c"))).setPrimaryClip(ClipData.newPlainText(AtlasParseActivity$1.stringDecrypt("63454f53584744595c"), String.valueOf(hashMap2.get(AtlasParseActivity$1.stringDecrypt("694e40")))));
                Toast.makeText(atlasParseActivity2.context, AtlasParseActivity$1.stringDecrypt("e50b632227741a24523f255f"), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                AvatarDetailsActivity$1 avatarDetailsActivity$1 = (AvatarDetailsActivity$1) target;
                HashMap hashMap3 = (HashMap) extra;
                avatarDetailsActivity$1.getClass();
                dialog.dismiss();
                AvatarDetailsActivity avatarDetailsActivity = avatarDetailsActivity$1.this$0;
                // The same map value is both the download URL and the extend field. The path is
                // the external storage root, a string resource, a fixed segment, the current time
                // formatted by the SimpleDateFormat pattern, and a suffix, so two taps in the same
                // formatted instant give the same path.
                Aria.download(avatarDetailsActivity.context).load(String.valueOf(hashMap3.get(AvatarDetailsActivity$1.stringDecrypt("2a737d")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(hashMap3.get(AvatarDetailsActivity$1.stringDecrypt("2a737d")))).setFilePath(FileUtils.getExternalStoragePath() + AvatarDetailsActivity$1.stringDecrypt("6c") + avatarDetailsActivity.getString(2131886135) + AvatarDetailsActivity$1.stringDecrypt("6cbd09522e1979df11537b71753f") + new SimpleDateFormat(AvatarDetailsActivity$1.stringDecrypt("0b77123777372977")).format(new Date()) + AvatarDetailsActivity$1.stringDecrypt("6d29697e")).create();
                // A duration of 0 is Snackbar.LENGTH_LONG.
                Snackbar snackbar = Snackbar.make(((ActivityAvatarDetailsBinding) avatarDetailsActivity.binding).getRoot(), AvatarDetailsActivity$1.stringDecrypt("a6257223267b29185d321a4f232b441422772f1a68083e7e"), 0);
                // The snackbar action goes to CopyClickListener kind 5, which gets the inner
                // object and not the activity.
                snackbar.setAction(AvatarDetailsActivity$1.stringDecrypt("a61b731f2c49"), new CopyClickListener(5, avatarDetailsActivity$1));
                snackbar.show();
                return;
            case 3:
                // Everything is delegated, including the clicked view, so this class does not
                // dismiss the dialog here.
                MovieDetailsActivity.copyToClipboard((MovieDetailsActivity) target, dialog, (HashMap) extra, view);
                return;
            case 4:
                PictureBingActivity$1 pictureBingActivity$1 = (PictureBingActivity$1) target;
                HashMap hashMap4 = (HashMap) extra;
                pictureBingActivity$1.getClass();
                dialog.dismiss();
                PictureBingActivity pictureBingActivity = pictureBingActivity$1.this$0;
                // Mirrors kind 2 for PictureBingActivity, but the snackbar action uses
                // CopyClickListener kind 19.
                Aria.download(pictureBingActivity.context).load(String.valueOf(hashMap4.get(PictureBingActivity$1.stringDecrypt("7a425b")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(hashMap4.get(PictureBingActivity$1.stringDecrypt("7a425b")))).setFilePath(FileUtils.getExternalStoragePath() + PictureBingActivity$1.stringDecrypt("20") + pictureBingActivity.getString(2131886135) + PictureBingActivity$1.stringDecrypt("208f3b601c2b4bed23614943470d") + new SimpleDateFormat(PictureBingActivity$1.stringDecrypt("4745200545051b45")).format(new Date()) + PictureBingActivity$1.stringDecrypt("211b5b4c")).create();
                Snackbar snackbar2 = Snackbar.make(((ActivityPictureBingBinding) pictureBingActivity.binding).getRoot(), PictureBingActivity$1.stringDecrypt("ea17401114491b2a6f00287d1119762610451d285a3a0c4c"), 0);
                snackbar2.setAction(PictureBingActivity$1.stringDecrypt("ea29412d1e7b"), new CopyClickListener(19, pictureBingActivity$1));
                snackbar2.show();
                return;
            case 5:
                VideoParseBrowserActivity$1 videoParseBrowserActivity$1 = (VideoParseBrowserActivity$1) target;
                LoadMoreListener loadMoreListener = (LoadMoreListener) extra;
                videoParseBrowserActivity$1.getClass();
                dialog.dismiss();
                Intent intent = new Intent();
                // The player receives the URL from the listener item, the current toolbar title
                // and a boolean extra set to false.
                intent.putExtra(VideoParseBrowserActivity$1.stringDecrypt("54657c"), loadMoreListener.getUrl());
                intent.putExtra(VideoParseBrowserActivity$1.stringDecrypt("557f7f7a6b"), ((ActivityVideoParseBrowserBinding) videoParseBrowserActivity$1.this$0.binding).toolbar.getTitle());
                intent.putExtra(VideoParseBrowserActivity$1.stringDecrypt("48787d677d71"), false);
                // The explicit target class is set after the extras. The outer activity, not the
                // inner object, starts it.
                intent.setClass(videoParseBrowserActivity$1.this$0.context, PlayerActivity.class);
                videoParseBrowserActivity$1.this$0.startActivity(intent);
                return;
            case 6:
                WallpaperSearchActivity$1 wallpaperSearchActivity$1 = (WallpaperSearchActivity$1) target;
                HashMap hashMap5 = (HashMap) extra;
                wallpaperSearchActivity$1.getClass();
                dialog.dismiss();
                WallpaperSearchActivity wallpaperSearchActivity = wallpaperSearchActivity$1.this$0;
                // Only one extra, taken from the map, is passed to BrowserActivity.
                wallpaperSearchActivity.startActivity(new Intent(wallpaperSearchActivity.context, BrowserActivity.class).putExtra(WallpaperSearchActivity$1.decryptString("20627b"), String.valueOf(hashMap5.get(WallpaperSearchActivity$1.decryptString("2262")))));
                return;
            case 7:
                WallpaperTwoActivity$1 wallpaperTwoActivity$1 = (WallpaperTwoActivity$1) target;
                HashMap hashMap6 = (HashMap) extra;
                wallpaperTwoActivity$1.getClass();
                dialog.dismiss();
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperTwoActivity$1.this$0;
                // Unlike kinds 2 and 4, the URL and the extend field come from two different map
                // keys, and the snackbar action is a ScreenActionDispatcher of kind 4.
                Aria.download(wallpaperTwoActivity.context).load(String.valueOf(hashMap6.get(WallpaperTwoActivity$1.decryptString("0b56")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(hashMap6.get(WallpaperTwoActivity$1.decryptString("084d4c495e")))).setFilePath(FileUtils.getExternalStoragePath() + WallpaperTwoActivity$1.decryptString("53") + wallpaperTwoActivity.getString(2131886135) + WallpaperTwoActivity$1.decryptString("539b2f74083f5ff937755d575319") + new SimpleDateFormat(WallpaperTwoActivity$1.decryptString("3451341151110f51")).format(new Date()) + WallpaperTwoActivity$1.decryptString("520f4f58")).create();
                Snackbar snackbar3 = Snackbar.make(((ActivityWallpaperTwoBinding) wallpaperTwoActivity.binding).getRoot(), WallpaperTwoActivity$1.decryptString("99035405005d0f3e7b143c69050d62320451093c4e2e1858"), 0);
                snackbar3.setAction(WallpaperTwoActivity$1.decryptString("993d55390a6f"), new ScreenActionDispatcher(4, wallpaperTwoActivity$1));
                snackbar3.show();
                return;
            case 8:
                ((HomeTwoAdapter) target).addChipFromDialog(dialog, (Chip) extra, view);
                return;
            case 9:
                PanTwoFragment$2 panTwoFragment$2 = (PanTwoFragment$2) target;
                HashMap hashMap7 = (HashMap) extra;
                panTwoFragment$2.getClass();
                dialog.dismiss();
                PanTwoFragment panTwoFragment = panTwoFragment$2.outer;
                // The extra is a fixed prefix followed by the map value with every match of one
                // substring replaced, since String.replace replaces all matches. The same decoded
                // key names both the map entry and the extra.
                panTwoFragment.startActivity(new Intent(panTwoFragment.context, BrowserActivity.class).putExtra(PanTwoFragment$2.decryptString("2c3c25"), PanTwoFragment$2.decryptString("31273b3f38722e3b633b3b62783735383e2b37207b763739") + String.valueOf(hashMap7.get(PanTwoFragment$2.decryptString("2c3c25"))).replace(PanTwoFragment$2.decryptString("766767"), PanTwoFragment$2.decryptString("76772e62"))));
                return;
            default:
                // Any kind outside 0 to 9 lands here, so a wrong kind shows up as a
                // ClassCastException.
                SniffWebFragment.onCopyClick((SniffWebFragment) target, dialog, (String) extra, view);
                return;
        }
    }
}
