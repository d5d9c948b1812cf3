/*
 * Handles clicks for many dialogs and buttons in one View.OnClickListener that branches on the int
 * type fixed at construction. The three Object fields carry whatever each branch needs, and each
 * branch casts them to its own types, so a constructor call must pair a type with matching objects
 * or the click throws ClassCastException. Several branches dismiss the AlertDialog first and then
 * open BrowserActivity, copy a map value to the clipboard with a toast, or queue a download. The
 * rest forward to a method on the owning class. DialogShowListener builds type 7 with a callback,
 * dialog and map.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.adapter.HomeTwoAdapter;
import com.fenvolin.tools.click.ToolItemRouter;
import com.fenvolin.tools.databinding.ActivityWallpaperSearchBinding;
import com.fenvolin.tools.databinding.DialogAddLanzouBinding;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.databinding.ItemHomeTwoBottomBinding;
import com.fenvolin.tools.fragment.SniffImageFragment;
import com.fenvolin.tools.fragment.SniffVideoFragment;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * The meaning of owner, holder and payload depends on type. Usually owner is the callback or
     * context, holder the AlertDialog and payload the data map. Type 11 instead puts the binding
     * in owner and the Context in payload, and type 10 puts a row binding in holder.
     */
    public final Object owner;
    public final Object holder;
    public final Object payload;
    public final int type;

    /**
     * General form: type picks the branch in onClick, and any value outside 0 to 13 falls to the
     * default branch.
     */
    public DialogActionListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.owner = obj;
        this.holder = obj2;
        this.payload = obj3;
    }

    /**
     * Builds the default branch, since 14 is not a listed case, so a click dismisses the dialog
     * and copies str. The dialog goes into holder and the context into owner, which is not the
     * parameter order.
     */
    public DialogActionListener(AlertDialog alertDialog, Context context, String str) {
        this.type = 14;
        this.holder = alertDialog;
        this.owner = context;
        this.payload = str;
    }

    /**
     * Fixes type 2 and stores the binding in payload and the dialog in holder, in the order case 2
     * later passes them on to LanzouActivity.handleLanzouConfirm.
     */
    public DialogActionListener(LanzouActivity lanzouActivity, DialogAddLanzouBinding binding, AlertDialog alertDialog) {
        this.type = 2;
        this.owner = lanzouActivity;
        this.payload = binding;
        this.holder = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                AvatarTwoActivity$3 callback = (AvatarTwoActivity$3) this.owner;
                AlertDialog dialog = (AlertDialog) this.holder;
                HashMap map = (HashMap) this.payload;
                // The dialog is dismissed before the browser starts, so it is gone when the user
                // comes back to the activity.
                dialog.dismiss();
                AvatarTwoActivity activity = callback.this$0;
                Context context = activity.context;
                // String.valueOf turns a missing map entry into the text "null", so the browser
                // always receives a non-null extra.
                activity.startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(AvatarTwoActivity$3.decodeString("56627b"),
                                String.valueOf(map.get(AvatarTwoActivity$3.decodeString("5779787d6a")))));
                return;
            }
            case 1: {
                AvatarTwoActivity$2 callback = (AvatarTwoActivity$2) this.owner;
                AlertDialog dialog = (AlertDialog) this.holder;
                HashMap map = (HashMap) this.payload;
                dialog.dismiss();
                // The same decoded name serves as the system service name and as the ClipData
                // label. The copied text is String.valueOf of one map entry, so a missing entry
                // copies "null".
                AvatarTwoActivity activity = callback.this$0;
                ((ClipboardManager) activity.context.getSystemService(AvatarTwoActivity$2.decodeString("4d58524e455a594441")))
                        .setPrimaryClip(ClipData.newPlainText(AvatarTwoActivity$2.decodeString("4d58524e455a594441"),
                                String.valueOf(map.get(AvatarTwoActivity$2.decodeString("5a4b4a4f58")))));
                // Toast length 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity.context, AvatarTwoActivity$2.decodeString("cb167e3f3a6907394f223842"), 0)
                        .show();
                return;
            }
            case 2:
                // Delegates to LanzouActivity with the binding and dialog from the third
                // constructor, passing the clicked view through.
                LanzouActivity.handleLanzouConfirm((LanzouActivity) this.owner, (DialogAddLanzouBinding) this.payload, (AlertDialog) this.holder, view);
                return;
            case 3: {
                MusicSearchActivity$10 callback = (MusicSearchActivity$10) this.owner;
                AlertDialog dialog = (AlertDialog) this.holder;
                Chip chip = (Chip) this.payload;
                dialog.dismiss();
                // String.valueOf flattens the chip's CharSequence label into the plain keyword
                // handed to searchKeyword.
                String keyword = String.valueOf(chip.getText());
                MusicSearchActivity.searchKeyword(callback.this$0, keyword);
                return;
            }
            case 4: {
                SgameImageActivity$1 callback = (SgameImageActivity$1) this.owner;
                AlertDialog dialog = (AlertDialog) this.holder;
                HashMap map = (HashMap) this.payload;
                dialog.dismiss();
                // Uses the same clipboard-and-toast steps as type 1, keyed on a different map
                // entry and on strings from SgameImageActivity$1.
                SgameImageActivity activity = callback.this$0;
                ((ClipboardManager) activity.context.getSystemService(SgameImageActivity$1.decodeString("70505a464d52514c49")))
                        .setPrimaryClip(ClipData.newPlainText(SgameImageActivity$1.decodeString("70505a464d52514c49"),
                                String.valueOf(map.get(SgameImageActivity$1.decodeString("7a5b55")))));
                Toast.makeText(activity.context, SgameImageActivity$1.decodeString("f61e763732610f31472a304a"), 0)
                        .show();
                return;
            }
            // Type 5 hands the dialog, map and view to copyLink on the owner activity itself
            // rather than on an inner callback.
            case 5:
                ((ShortVideoTestActivity) this.owner).copyLink((AlertDialog) this.holder, (HashMap) this.payload, view);
                return;
            case 6: {
                StickerSearchActivity$2 callback = (StickerSearchActivity$2) this.owner;
                AlertDialog dialog = (AlertDialog) this.holder;
                HashMap map = (HashMap) this.payload;
                dialog.dismiss();
                StickerSearchActivity activity = callback.outer;
                Context context = activity.context;
                // The URL extra is a fixed decoded prefix joined with a map entry. String
                // concatenation turns a missing entry into "null" rather than failing.
                activity.startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(StickerSearchActivity$2.decodeString("6b1e07"),
                                StickerSearchActivity$2.decodeString("7605191d1a500c195f1d151f1b52531f190a0a5554151b5b")
                                        + map.get(StickerSearchActivity$2.decodeString("6e080c05"))));
                return;
            }
            case 7: {
                // Starts a download of the selected wallpaper and offers a link to the download list
                WallpaperSearchActivity$3 callback = (WallpaperSearchActivity$3) this.owner;
                AlertDialog dialog = (AlertDialog) this.holder;
                HashMap map = (HashMap) this.payload;
                dialog.dismiss();
                WallpaperSearchActivity activity = callback.this$0;
                // Aria.download(context).load(url) builds an HTTP download target from one map
                // entry. The two ignore calls set Aria options before setExtendField stores a
                // second map value with the task.
                HttpBuilderTarget target = Aria.download(activity.context)
                        .load(String.valueOf(map.get(WallpaperSearchActivity$3.decodeString("1962"))))
                        .ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map.get(WallpaperSearchActivity$3.decodeString("1a79787d6a"))));
                // The file path is built from the storage root, a decoded separator, the app name
                // from resource 2131886135, a decoded folder, the current time in a decoded date
                // pattern and a decoded suffix.
                String rootPath = FileUtils.getExternalStoragePath();
                String separator = WallpaperSearchActivity$3.decodeString("41");
                String appName = activity.getString(2131886135);
                String folder = WallpaperSearchActivity$3.decodeString("41af1b403c0b6bcd03416963672d");
                String datePattern = WallpaperSearchActivity$3.decodeString("2665002565253b65");
                // new SimpleDateFormat uses the device's default locale and time zone. create()
                // hands the finished target to Aria.
                target.setFilePath(rootPath + separator + appName + folder + new SimpleDateFormat(datePattern).format(new Date())
                        + WallpaperSearchActivity$3.decodeString("403b7b6c")).create();
                // Snackbar duration 0 is Snackbar.LENGTH_LONG. Its action uses TargetClickListener
                // type 5, which opens DownloadActivity through the same callback.
                Snackbar snackbar = Snackbar.make(((ActivityWallpaperSearchBinding) activity.binding).getRoot(),
                        WallpaperSearchActivity$3.decodeString("8b37603134693b0a4f20085d3139560630653d087a1a2c6c"), 0);
                snackbar.setAction(WallpaperSearchActivity$3.decodeString("8b09610d3e5b"),
                        new TargetClickListener(5, callback));
                snackbar.show();
                return;
            }
            case 8: {
                WallpaperTwoActivity$5 callback = (WallpaperTwoActivity$5) this.owner;
                AlertDialog dialog = (AlertDialog) this.holder;
                HashMap map = (HashMap) this.payload;
                dialog.dismiss();
                WallpaperTwoActivity activity = callback.this$0;
                Context context = activity.context;
                // Does the same browser launch as type 0, but for WallpaperTwoActivity$5 with its
                // own extra key and map key.
                activity.startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(WallpaperTwoActivity$5.decodeString("0b233a"),
                                String.valueOf(map.get(WallpaperTwoActivity$5.decodeString("0923")))));
                return;
            }
            case 9: {
                WallpaperTwoActivity$3 callback = (WallpaperTwoActivity$3) this.owner;
                AlertDialog dialog = (AlertDialog) this.holder;
                HashMap map = (HashMap) this.payload;
                dialog.dismiss();
                // Copies to the clipboard and shows a short toast as type 1 does, but for
                // WallpaperTwoActivity$3.
                WallpaperTwoActivity activity = callback.this$0;
                ((ClipboardManager) activity.context.getSystemService(WallpaperTwoActivity$3.decodeString("133b312d26393a2722")))
                        .setPrimaryClip(ClipData.newPlainText(WallpaperTwoActivity$3.decodeString("133b312d26393a2722"),
                                String.valueOf(map.get(WallpaperTwoActivity$3.decodeString("19303e")))));
                Toast.makeText(activity.context, WallpaperTwoActivity$3.decodeString("95751d5c590a645a2c415b21"), 0)
                        .show();
                return;
            }
            // Type 10 is a row-level toggle rather than a dialog action: owner is the adapter and
            // holder the row binding.
            case 10:
                ((HomeTwoAdapter) this.owner).toggleBottomCard((ItemHomeTwoBottomBinding) this.holder, (HashMap) this.payload, view);
                return;
            case 11: {
                DialogEditBinding binding = (DialogEditBinding) this.owner;
                AlertDialog dialog = (AlertDialog) this.holder;
                Context context = (Context) this.payload;
                // TextUtils.isEmpty is true for null or zero-length text. In that case the dialog
                // stays open and the layout shows an error until the user confirms non-empty
                // input.
                if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                    binding.textInputLayout.setError(ToolItemRouter.decodeString("f406591e176c372161b541f51c69342b79"));
                    binding.textInputLayout.setErrorEnabled(true);
                } else {
                    dialog.dismiss();
                    // The URI is a fixed prefix, the entered text appended unchanged and a fixed
                    // suffix. It is launched under the decoded action through the Context held in
                    // payload.
                    String action = ToolItemRouter.decodeString("7d4e4b575c474c0b06465b504a5b1b0e43565c474001395e4d53");
                    Uri uri = Uri.parse(ToolItemRouter.decodeString("715d415150581254410d4352570a1d5a4659696e425e4e4352571a0d40507d6a4c48541915465b50565d4e4c0b115256405b4740124d56125d4612")
                            + binding.textInputEditText.getText()
                            + ToolItemRouter.decodeString("3a044352577a6a4c4854190c5456405d4009145d5b465047190d42504d4a40"));
                    context.startActivity(new Intent(action, uri));
                }
                return;
            }
            case 12:
                // Types 12 and 13 call the same static helper shape on two different fragments,
                // passing owner, dialog, map and view straight through.
                SniffImageFragment.callOpenInBrowser((SniffImageFragment) this.owner, (AlertDialog) this.holder, (HashMap) this.payload, view);
                return;
            case 13:
                SniffVideoFragment.callOpenInBrowser((SniffVideoFragment) this.owner, (AlertDialog) this.holder, (HashMap) this.payload, view);
                return;
            // Reached by type 14 from the context constructor and by any other unlisted type. Here
            // owner must be a Context and payload the String to copy.
            default: {
                AlertDialog dialog = (AlertDialog) this.holder;
                Context context = (Context) this.owner;
                String text = (String) this.payload;
                dialog.dismiss();
                ((ClipboardManager) context.getSystemService(CommonUtils.decodeText("563e3428233c3f2227")))
                        .setPrimaryClip(ClipData.newPlainText(CommonUtils.decodeText("563e3428233c3f2227"),
                                text));
                // The explicit LENGTH_SHORT matches the 0 used in the other toast branches.
                Toast.makeText(context,
                        CommonUtils.decodeText("d07018595c0f615f29445e24"), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
