/*
 * Acts for one image dialog button; tag chooses the key read from the data map and whether to
 * download or browse. Tag 8 is passed whole to another listener, and every other tag closes the
 * dialog and uses the helpers of HiddenToolClickListener.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.AtlasParseActivity$1;
import com.fenvolin.tools.activity.AvatarDetailsActivity$1;
import com.fenvolin.tools.activity.DialogActionListener;
import com.fenvolin.tools.activity.PictureBingActivity$1;
import com.fenvolin.tools.activity.WallpaperTwoActivity$1;
import com.fenvolin.tools.fragment.WallFragment$4;

import java.util.HashMap;

/**
 * A dialog button of several image dialogs; the tag picks the dialog. Most open the picture's link
 * in the in-app browser; the atlas dialog downloads it.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Object owner;
    public final AlertDialog dialog;
    public final Object data;
    public final int tag;

    public ShareClickListener(Object owner, AlertDialog dialog, Object data, int tag) {
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // Tag 8 is the edit dialog that DialogActionListener type 11 serves; it dismisses only on valid input.
        if (tag == 8) {
            // Returns before the dismiss and the map cast below, leaving both to the delegate.
            new DialogActionListener(owner, dialog, data, 11).onClick(view);
            return;
        }
        dialog.dismiss();
        // All remaining tags need data to be a HashMap; the cast throws otherwise.
        HashMap map = (HashMap) data;
        switch (tag) {
            case 2:
                // Tag 2, the atlas dialog, queues a download instead of opening the browser.
                HiddenToolClickListener.download(view.getContext(), map.get(AtlasParseActivity$1.decryptString("694e40")));
                return;
            case 3:
                // Tags 3, 4, 7 and the default each read the picture link under their own key and
                // pass it under their own extra name.
                HiddenToolClickListener.browse(view.getContext(), AvatarDetailsActivity$1.stringDecrypt(""), map.get(AvatarDetailsActivity$1.stringDecrypt("2a737d")));
                return;
            case 4:
                HiddenToolClickListener.browse(view.getContext(), PictureBingActivity$1.stringDecrypt(""), map.get(PictureBingActivity$1.stringDecrypt("7a425b")));
                return;
            case 7:
                HiddenToolClickListener.browse(view.getContext(), WallpaperTwoActivity$1.decryptString(""), map.get(WallpaperTwoActivity$1.decryptString("0b56")));
                return;
            default:
                // Every unlisted tag, including unknown ones, ends here.
                HiddenToolClickListener.browse(view.getContext(), WallFragment$4.decryptPayload(""), map.get(WallFragment$4.decryptPayload("61343a")));
        }
    }
}
