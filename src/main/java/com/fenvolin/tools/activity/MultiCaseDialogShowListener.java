/*
 * Attaches click handlers to an AlertDialog's buttons once it is shown, with caseIndex picking one
 * of five setups and target and extra cast per case. Case 0, and any value outside 0 to 3, hand
 * everything to a static method on DrawActivity or SniffWebFragment instead of wiring buttons
 * here.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.databinding.DialogSeekbarBinding;
import com.fenvolin.tools.fragment.PanTwoFragment$2;
import com.fenvolin.tools.fragment.SniffWebFragment;

import java.util.HashMap;

import listeners.HiddenToolClickListener;

import media.LoadMoreListener;

public final class MultiCaseDialogShowListener implements DialogInterface.OnShowListener {
    public final int caseIndex;
    public final Object target;
    public final AlertDialog dialog;
    public final Object extra;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int index = caseIndex;
        AlertDialog dialog = this.dialog;
        Object extra = this.extra;
        Object target = this.target;
        switch (index) {
            case 0:
                DrawActivity.setupSeekbarDialogButtons((DrawActivity) target, dialog, (DialogSeekbarBinding) extra, dialogInterface);
                return;
            case 1:
                {
                    VideoParseBrowserActivity$1 owner = (VideoParseBrowserActivity$1) target;
                    LoadMoreListener loadMoreListener = (LoadMoreListener) extra;
                    // The discarded getClass call only forces a NullPointerException when target
                    // is null.
                    owner.getClass();
                    // -1, -2 and -3 are the positive, negative and neutral button ids; each gets
                    // its own listener, all sharing the owner and the extra object.
                    View button = dialog.getButton(-1);
                    View button1 = dialog.getButton(-2);
                    View button2 = dialog.getButton(-3);
                    button.setOnClickListener(new ActionMenuClickListener(owner, dialog, loadMoreListener, 5));
                    // Unlike the other two, this negative-button listener is not given the dialog,
                    // only a tag, the owner and the load-more listener.
                    button1.setOnClickListener(new listeners.DialogActionListener(4, owner, loadMoreListener));
                    button2.setOnClickListener(new HiddenToolClickListener(owner, dialog, loadMoreListener, 7));
                    return;
                }
            case 2:
                {
                    WallpaperSearchActivity$1 owner = (WallpaperSearchActivity$1) target;
                    HashMap map = (HashMap) extra;
                    owner.getClass();
                    View button = dialog.getButton(-1);
                    View button1 = dialog.getButton(-2);
                    View button2 = dialog.getButton(-3);
                    button.setOnClickListener(new ActionMenuClickListener(owner, dialog, map, 6));
                    button1.setOnClickListener(new DialogClickDispatcher(owner, dialog, map, 7));
                    button2.setOnClickListener(new HiddenToolClickListener(owner, dialog, map, 9));
                    return;
                }
            case 3:
                {
                    PanTwoFragment$2 owner = (PanTwoFragment$2) target;
                    HashMap map = (HashMap) extra;
                    owner.getClass();
                    // Only positive and neutral are wired in this case; the negative button, if
                    // any, keeps whatever the dialog builder set up.
                    View button = dialog.getButton(-1);
                    View button1 = dialog.getButton(-3);
                    button.setOnClickListener(new ActionMenuClickListener(owner, dialog, map, 9));
                    button1.setOnClickListener(new DialogCloseListener(dialog, 2));
                    return;
                }
            default:
                // Reached for every caseIndex except 0 to 3, negatives included; target must be a
                // SniffWebFragment and extra a String.
                SniffWebFragment.onDialogShow((SniffWebFragment) target, dialog, (String) extra, dialogInterface);
                return;
        }
    }

    /**
     * Nothing ties caseIndex to the runtime types of target and extra, so a mismatch shows up only
     * as a ClassCastException in onShow.
     */
    public MultiCaseDialogShowListener(Object target, AlertDialog dialog, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.dialog = dialog;
        this.extra = extra;
    }
}
