/*
 * Handles a click in a choice dialog. caseIndex 0 delegates to AtlasParseActivity. Any other value
 * reads the checked list row, shows a loading dialog and starts a background save task for that
 * row.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.content.DialogInterface;

import androidx.activity.HomeWallpaperSaveTask;
import androidx.appcompat.app.AlertDialog;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = caseIndex;
        Context context = this.context;
        switch (index) {
            case 0:
                AtlasParseActivity.onChoiceClick((AtlasParseActivity) context, dialogInterface, which);
                return;
            default:
                {
                    // getCheckedItemPosition returns -1 when no row is checked; then no loading
                    // dialog appears and no task starts.
                    int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                    if (checkedItemPosition != -1) {
                        com.fenvolin.tools.utils.CommonUtils.showLoadingDialog(context);
                        // Row 0 runs HomeWallpaperSaveTask and row 1 runs WallpaperSaveTask, each
                        // on its own new thread so the save stays off the UI thread. Any other
                        // checked row still shows the loading dialog but starts nothing.
                        if (checkedItemPosition == 0) {
                            new Thread(new HomeWallpaperSaveTask(7, context)).start();
                        }
                        if (checkedItemPosition == 1) {
                            new Thread(new com.fenvolin.tools.click.WallpaperSaveTask(context, 0)).start();
                        }
                    }
                    return;
                }
        }
    }

    public ChoiceClickListener(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }
}
