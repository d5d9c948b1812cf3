/*
 * Routes a dialog click to one of three activities, chosen by caseIndex when the listener is
 * built. The stored activity is cast to the matching subclass only when onClick runs. The
 * constructor's activity and caseIndex must therefore agree, or the click throws
 * ClassCastException.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;

import com.fenvolin.tools.base.BaseActivity;

public final class ActivityClickListener implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = caseIndex;
        BaseActivity activity = this.activity;
        // Any caseIndex other than 0 or 1, negatives included, falls to the
        // WallpaperSearchActivity branch.
        switch (index) {
            case 0:
                ExpressActivity.invokeVideoChoice((ExpressActivity) activity, dialogInterface, which);
                return;
            case 1:
                ((ProtractorActivity) activity).onPermissionDialogConfirm(dialogInterface, which);
                return;
            default:
                ((WallpaperSearchActivity) activity).onChoiceClick(dialogInterface, which);
                return;
        }
    }
}
