/*
 * Handles item clicks on several screens: saving avatars and wallpapers through Aria downloads,
 * copying a wallpaper link, saving lucky-wheel names, downloading music, chip taps on the home
 * fragment, and opening a wall item in the browser. Two constructors fill three untyped fields;
 * the first swaps its last two values and the second keeps their order. onClick casts the fields
 * per caseIndex and reaches each screen through the owner's this$0 or wallFragment field.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.ButtonClickDispatcher;

import com.arialyy.aria.core.Aria;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.R;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.fragment.HomeOneFragment;
import com.fenvolin.tools.fragment.WallFragment;
import com.fenvolin.tools.fragment.WallFragment$2;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * One listener class serves several unrelated click targets; caseIndex picks the branch, and
 * first/second/third are cast to different types per branch, so the constructor arguments must
 * match the case.
 */
public final class ItemActionClickDispatcher implements View.OnClickListener {
    /**
     * Final, so a given listener always runs the same branch.
     */
    public final int caseIndex;

    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(View view) {

        // Any caseIndex outside 0..5 falls into the default branch, which expects a WallFragment$2
        // and a dialog.
        switch (caseIndex) {
            case 0:
                // Case 0 needs an AvatarTwoActivity$3 owner, the save dialog and the item map. The
                // map cast is unchecked, so its contents are not verified at runtime.
                AvatarTwoActivity$3 avatarTwoActivity3 = (AvatarTwoActivity$3) first;
                AlertDialog saveDialog = (AlertDialog) second;
                HashMap<String, Object> currentItem = (HashMap<String, Object>) third;

                // The dialog is dismissed before the download is queued, so a failure later in
                // this branch still leaves the dialog closed.
                saveDialog.dismiss();
                // The owner's this$0 is used for its context, binding and getString, which supply
                // the download and the snackbar.
                AvatarTwoActivity avatarTwoActivity = avatarTwoActivity3.this$0;
                // Both the download URL and the extend field are read from the same map key, so
                // the task carries its own source as extra data.
                Aria.download(avatarTwoActivity.context)
                        .load(String.valueOf(currentItem.get(AvatarTwoActivity$3.stringDecrypt("5779787d6a"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(currentItem.get(AvatarTwoActivity$3.stringDecrypt("5779787d6a"))))
                        .setFilePath(FileUtils.getExternalStoragePath() + AvatarTwoActivity$3.stringDecrypt("0c") + avatarTwoActivity.getString(R.string.app_name) + AvatarTwoActivity$3.stringDecrypt("0caf1b403c0b6bcd03416963672d") + new SimpleDateFormat(AvatarTwoActivity$3.stringDecrypt("6b65002565253b65")).format(new Date()) + AvatarTwoActivity$3.stringDecrypt("0d3b7b6c"))
                        .create();
                // The snackbar action hands the outer listener object on, not the activity, so the
                // action can reach the same adapter state.
                Snackbar snackbar = Snackbar.make(avatarTwoActivity.binding.getRoot(), AvatarTwoActivity$3.stringDecrypt("c637603134693b0a4f20085d3139560630653d087a1a2c6c"), Snackbar.LENGTH_LONG);
                snackbar.setAction(AvatarTwoActivity$3.stringDecrypt("c609610d3e5b"), new ButtonClickDispatcher(8, avatarTwoActivity3));
                snackbar.show();
                return;
            case 1:
                // The argument order differs from the fields: the edit binding is the third value
                // and the dialog the second.
                ((LuckyWheelActivity) first).saveNames((DialogEditBinding) third, (AlertDialog) second, view);
                return;
            case 2:
                (((MusicSearchActivity$2) first)).this$0.downMusic((String) second, (String) third);
                return;
            case 3:
                WallpaperSearchActivity$3 wallpaperSearchActivity3 = (WallpaperSearchActivity$3) first;
                AlertDialog saveDialog2 = (AlertDialog) second;
                HashMap<String, Object> currentItem2 = (HashMap<String, Object>) third;

                // The dialog closes before the clipboard write, so it is gone even if
                // getSystemService or setPrimaryClip throws.
                saveDialog2.dismiss();
                WallpaperSearchActivity wallpaperSearchActivity = wallpaperSearchActivity3.this$0;
                ((ClipboardManager)wallpaperSearchActivity.context.getSystemService(WallpaperSearchActivity$3.decryptString("0d6a607c77686b7673")))
                        .setPrimaryClip(ClipData.newPlainText(WallpaperSearchActivity$3.decryptString("0d6a607c77686b7673"), String.valueOf(currentItem2.get(WallpaperSearchActivity$3.decryptString("07616f")))));
                // The toast is shown whether or not the map held the key; a missing value is
                // copied as the text "null" by String.valueOf.
                Toast.makeText(wallpaperSearchActivity.context, WallpaperSearchActivity$3.decryptString("8b244c0d085b350b7d100a70"), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                // Case 4 repeats case 0's steps with a WallpaperTwoActivity$5 owner: close the
                // dialog first, then queue the download, then show the snackbar.
                WallpaperTwoActivity$5 wallpaperTwoActivity5 = (WallpaperTwoActivity$5) first;
                AlertDialog saveDialog3 = (AlertDialog) second;
                HashMap<String, Object> currentItem3 = (HashMap<String, Object>) third;

                saveDialog3.dismiss();
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperTwoActivity5.this$0;
                // Unlike case 0, the load URL and the extend field read two different map keys, so
                // the task's extra data can differ from its source.
                Aria.download(wallpaperTwoActivity.context)
                        .load(String.valueOf(currentItem3.get(WallpaperTwoActivity$5.decryptString("0923"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(currentItem3.get(WallpaperTwoActivity$5.decryptString("0a38393c2b"))))
                        .setFilePath(FileUtils.getExternalStoragePath() + WallpaperTwoActivity$5.decryptString("51") + wallpaperTwoActivity.getString(R.string.app_name) + WallpaperTwoActivity$5.decryptString("51ee5a017d4a2a8c42002822266c") + new SimpleDateFormat(WallpaperTwoActivity$5.decryptString("3624416424647a24")).format(new Date()) + WallpaperTwoActivity$5.decryptString("507a3a2d"))
                        .create();
                Snackbar snackbar2 = Snackbar.make(wallpaperTwoActivity.binding.getRoot(), WallpaperTwoActivity$5.decryptString("9b76217075287a4b0e61491c7078174771247c493b5b6d2d"), Snackbar.LENGTH_LONG);
                // The snackbar action here uses ActivityClickDispatcher with tag 6 instead of the
                // navigation helper used in case 0.
                snackbar2.setAction(WallpaperTwoActivity$5.decryptString("9b48204c7f1a"), new ActivityClickDispatcher(6, wallpaperTwoActivity5));
                snackbar2.show();
                return;
            case 5:
                // The chip is stored as the second value and the item map as the third, the
                // reverse of the call's parameter order.
                HomeOneFragment.onChipClick((HomeOneFragment) first, (HashMap<String, Object>) third, (Chip) second, view);
                return;
            default:
                WallFragment$2 wallFragment2 = (WallFragment$2) first;
                AlertDialog saveDialog4 = (AlertDialog) second;
                HashMap<String, Object> currentItem4 = (HashMap<String, Object>) third;

                saveDialog4.dismiss();
                // This owner exposes the fragment as wallFragment, not this$0; the context and
                // startActivity both come from that fragment.
                WallFragment wallFragment = wallFragment2.wallFragment;
                // The URL extra is passed through String.valueOf, so an absent map entry opens the
                // browser with the text "null".
                wallFragment.startActivity(new Intent(wallFragment.context, BrowserActivity.class).putExtra(WallFragment$2.decryptPayload("711d04"), String.valueOf(currentItem4.get(WallFragment$2.decryptPayload("6d1e10")))));
                return;
        }

    }

    // The callback (a dialog) is kept as the second value, the other object as the third
    public ItemActionClickDispatcher(Object first, Object second, KeyEvent.Callback third, int caseIndex) {
        // The last two values are stored crosswise, so branches that cast second to AlertDialog
        // need the dialog passed as this constructor's third argument.
        this.caseIndex = caseIndex;
        this.first = first;
        // Example: new ItemActionClickDispatcher(owner, map, dialog, 0) stores dialog in second
        // and map in third, which matches what case 0 casts.
        this.second = third;
        this.third = second;
    }

    /**
     * This overload keeps the arguments in order, and it is used when the first value is a
     * ResultCallback.
     */
    public ItemActionClickDispatcher(ResultCallback first, Object second, Serializable third, int caseIndex) {
        // With this overload, callers must pass the dialog as second for the branches that cast
        // second to AlertDialog.
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
