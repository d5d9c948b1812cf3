/*
 * Replaces an AlertDialog's button listeners once it is shown, for several screens. The index
 * decides how owner and data are cast. Four branches bind the positive, negative and neutral
 * buttons to listeners built from the owner and an image map. Indexes 1 and 3 instead hand the
 * dialog to a static setup method on LanzouActivity or SearchPictureActivity. A mismatched owner
 * or data type shows up only as a ClassCastException when the dialog appears.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.click.DialogButtonListener;
import com.fenvolin.tools.databinding.DialogAddLanzouBinding;
import com.fenvolin.tools.fragment.WallFragment$4;

import java.util.HashMap;

import listeners.ShareClickListener;

/** Wires up the dialog's buttons once it is shown; the setup is selected by {@code index}. */
public final class DialogButtonSetupListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    /**
     * owner and data are untyped; each index fixes which types they must hold.
     */
    public final Object data, owner;
    public final int index;

    /**
     * The argument order is owner, dialog, data, index.
     */
    public DialogButtonSetupListener(Object obj, AlertDialog alertDialog, Object obj2, int i) {
        this.index = i;
        this.owner = obj;
        this.dialog = alertDialog;
        this.data = obj2;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Runs on show because AlertDialog buttons exist only after the dialog is shown; setting
        // listeners here replaces the default ones, which would otherwise dismiss the dialog on
        // any press.
        switch (this.index) {
            // Index 0 serves an AvatarDetailsActivity$1 owner with the image's HashMap as data.
            case 0:
                AvatarDetailsActivity$1 avatarDetailsActivity$1 = (AvatarDetailsActivity$1) this.owner;
                HashMap hashMap = (HashMap) this.data;
                // Throws NullPointerException early if the owner is null, before any button is
                // wired.
                avatarDetailsActivity$1.getClass();
                // The values -1, -2 and -3 are DialogInterface BUTTON_POSITIVE, BUTTON_NEGATIVE
                // and BUTTON_NEUTRAL; a button the dialog was built without comes back null and
                // the setOnClickListener call below throws.
                View button = this.dialog.getButton(-1);
                View button2 = this.dialog.getButton(-2);
                View button3 = this.dialog.getButton(-3);
                // The trailing numbers pick the handler inside each listener class and must stay
                // paired with this owner type.
                button.setOnClickListener(new ShareClickListener(avatarDetailsActivity$1, this.dialog, hashMap, 3));
                button2.setOnClickListener(new ActionMenuClickListener(avatarDetailsActivity$1, this.dialog, hashMap, 2));
                button3.setOnClickListener(new DialogClickDispatcher(avatarDetailsActivity$1, this.dialog, hashMap, 0));
                return;
            case 1:
                // Here data is the dialog's view binding, and the DialogInterface is passed along
                // too.
                LanzouActivity.setupLanzouDialog((LanzouActivity) this.owner, this.dialog, (DialogAddLanzouBinding) this.data, dialogInterface);
                return;
            case 2:
                // Same three-button wiring as index 0, but with different handler numbers for this
                // owner type.
                PictureBingActivity$1 pictureBingActivity$1 = (PictureBingActivity$1) this.owner;
                HashMap hashMap2 = (HashMap) this.data;
                pictureBingActivity$1.getClass();
                View button4 = this.dialog.getButton(-1);
                View button5 = this.dialog.getButton(-2);
                View button6 = this.dialog.getButton(-3);
                button4.setOnClickListener(new ShareClickListener(pictureBingActivity$1, this.dialog, hashMap2, 4));
                button5.setOnClickListener(new ActionMenuClickListener(pictureBingActivity$1, this.dialog, hashMap2, 4));
                button6.setOnClickListener(new DialogClickDispatcher(pictureBingActivity$1, this.dialog, hashMap2, 2));
                return;
            case 3:
                ((SearchPictureActivity) this.owner).bindSwitchButtons(this.dialog, (String) this.data, dialogInterface);
                return;
            case 4:
                // Same pattern again for a WallpaperTwoActivity$1 owner.
                WallpaperTwoActivity$1 wallpaperTwoActivity$1 = (WallpaperTwoActivity$1) this.owner;
                HashMap hashMap3 = (HashMap) this.data;
                wallpaperTwoActivity$1.getClass();
                View button7 = this.dialog.getButton(-1);
                View button8 = this.dialog.getButton(-2);
                View button9 = this.dialog.getButton(-3);
                button7.setOnClickListener(new ShareClickListener(wallpaperTwoActivity$1, this.dialog, hashMap3, 7));
                button8.setOnClickListener(new ActionMenuClickListener(wallpaperTwoActivity$1, this.dialog, hashMap3, 7));
                button9.setOnClickListener(new DialogClickDispatcher(wallpaperTwoActivity$1, this.dialog, hashMap3, 9));
                return;
            // Every index from 5 up lands here, so owner must then be a WallFragment$4 and data a
            // HashMap.
            default:
                WallFragment$4 wallFragment$4 = (WallFragment$4) this.owner;
                HashMap hashMap4 = (HashMap) this.data;
                wallFragment$4.getClass();
                View button10 = this.dialog.getButton(-1);
                View button11 = this.dialog.getButton(-2);
                View button12 = this.dialog.getButton(-3);
                // Only the positive button shares the image; the other two are bound to
                // dialog-only listeners that never see the map.
                button10.setOnClickListener(new ShareClickListener(wallFragment$4, this.dialog, hashMap4, 10));
                // This DialogButtonListener is the class from the click package, taking a dialog
                // and a number, not the RefreshListener subclass of the same name in this package.
                button11.setOnClickListener(new DialogButtonListener(this.dialog, 2));
                // Type 5 of DialogCloseButtonListener only dismisses the dialog.
                button12.setOnClickListener(new DialogCloseButtonListener(this.dialog, 5));
                return;
        }
    }
}
