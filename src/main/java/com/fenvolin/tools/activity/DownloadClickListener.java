/*
 * Handles a click on a confirmation dialog by closing the dialog, queuing an Aria download and
 * showing a Snackbar with an action. The download URL comes from infoMap, and the extend field and
 * two file-name parts come from extraMap. Each value is looked up with a key returned by
 * AppSearchActivity$1.decryptString. The target path is built under external storage inside the
 * app-name folder. The two extraMap name parts pass through fileNamePart first.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.search.ScreenClickDispatcher;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.utils.FileUtils;

import java.util.HashMap;

public final class DownloadClickListener implements View.OnClickListener {
    public final AppSearchActivity$1 owner;
    public final AlertDialog dialog;
    public final HashMap infoMap;
    public final HashMap extraMap;

    @Override
    public final void onClick(View view) {
        AppSearchActivity$1 appSearchActivity$1 = this.owner;
        AlertDialog alertDialog = this.dialog;
        HashMap hashMap = this.infoMap;
        HashMap hashMap2 = this.extraMap;

        // The dialog is dismissed before the request is built, so it closes even if building the
        // download request throws.
        alertDialog.dismiss();
        AppSearchActivity appSearchActivity = appSearchActivity$1.activity;
        // Aria's permission and path-occupancy checks are skipped here. String.valueOf turns a
        // missing map entry into the text "null" instead of failing, so a missing URL or name part
        // still produces a request.
        Aria.download(appSearchActivity.context)
                .load(String.valueOf(hashMap.get(AppSearchActivity$1.decryptString("30322b"))))
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(String.valueOf(hashMap2.get(AppSearchActivity$1.decryptString("24243529363d3d"))))
                .setFilePath(FileUtils.getExternalStoragePath() + AppSearchActivity$1.decryptString("6a") + appSearchActivity.getString(R.string.app_name) + AppSearchActivity$1.decryptString("6af260277e6a38ac") + fileNamePart(hashMap2.get(AppSearchActivity$1.decryptString("2424353128282d3c"))) + AppSearchActivity$1.decryptString("68") + fileNamePart(hashMap2.get(AppSearchActivity$1.decryptString("242435332622342f3334"))) + AppSearchActivity$1.decryptString("6b7a242e"))
                .create();
        Snackbar snackbar = Snackbar.make(appSearchActivity.binding.getRoot(), AppSearchActivity$1.decryptString("a067306164396b5a1f70580d6169065660356d582a4a7c3c"), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(appSearchActivity.binding.fab);
        // The action's behaviour is supplied by ScreenClickDispatcher, selected by kind 2 and
        // given the owning AppSearchActivity$1.
        snackbar.setAction(AppSearchActivity$1.decryptString("a059315d6e0b"), new ScreenClickDispatcher(2, appSearchActivity$1));
        snackbar.show();
    }

    /**
     * Replaces both kinds of slash with underscores, so "a/b\c" becomes "a_b_c" and a map value
     * cannot add subfolders to the path. A null value becomes "null".
     */
    private static String fileNamePart(Object value) {
        return String.valueOf(value).replace('/', '_').replace('\\', '_');
    }

    public DownloadClickListener(AppSearchActivity$1 owner, AlertDialog dialog, HashMap infoMap, HashMap extraMap) {
        this.owner = owner;
        this.dialog = dialog;
        this.infoMap = infoMap;
        this.extraMap = extraMap;
    }
}
