/*
 * Runs one of two click actions chosen by $switchIndex. Index 0 reads the stored argument as a
 * string, builds a link from it, and creates an Aria HTTP download to a file under external
 * storage whose name carries the current date. It then shows a Snackbar whose action is dispatched
 * back to the same ExpressParseCallback. Any other index reads the argument as an AlertDialog,
 * dismisses it, and opens BrowserActivity from the fragment with a single extra set to an empty
 * string.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ButtonClickDispatcher;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.databinding.ActivityExpressBinding;
import com.fenvolin.tools.fragment.PanOneFragment;
import com.fenvolin.tools.fragment.PanOneFragment$2;
import com.fenvolin.tools.utils.ResultCallback;
import com.fenvolin.tools.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlinx.coroutines.internal.LinkHelper;

public final class ExpressClickListener implements View.OnClickListener {
    public final int $switchIndex;
    /**
     * Held as a ResultCallback but cast on click to ExpressParseCallback or PanOneFragment$2 depending on
     * $switchIndex, so a mismatched pair throws ClassCastException.
     */
    public final ResultCallback callback;
    /**
     * Its runtime type depends on the branch: a String for index 0 and an AlertDialog for any
     * other index.
     */
    public final Object argument;

    public ExpressClickListener(int i, ResultCallback baseCallback, Object obj) {
        this.$switchIndex = i;
        this.callback = baseCallback;
        this.argument = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switchIndex;
        Object obj = this.argument;
        ResultCallback appInfo = this.callback;
        switch (i) {
            case 0:
                ExpressParseCallback expressParseCallback = (ExpressParseCallback) appInfo;
                String str = (String) obj;
                ExpressActivity$1 expressActivity$1 = expressParseCallback.owner;
                // The argument has every occurrence of a decoded substring removed and is appended
                // to a decoded prefix, and LinkHelper.decodeLink turns the result into the URL
                // that is loaded. The builder is told to skip Aria's permission check and its
                // check for a file path already in use, and it is given a decoded extend field.
                HttpBuilderTarget target = Aria.download(expressActivity$1.activity.context).load(LinkHelper.decodeLink(ExpressParseCallback.decodeString("47617d79") + str.replace(ExpressParseCallback.decodeString("73"), "")))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(ExpressParseCallback.decodeString("c7325c12364e"));
                // The path joins the external storage root, a string resource, decoded pieces and
                // the current date formatted by a decoded pattern. create() is called only after
                // setFilePath, so the task is created with this path already set.
                target.setFilePath(FileUtils.getExternalStoragePath() + ExpressParseCallback.decodeString("00") + expressActivity$1.activity.getString(2131886135) + ExpressParseCallback.decodeString("00ba325c12364ec30442707c773f") + new SimpleDateFormat(ExpressParseCallback.decodeString("677d183d7d3d237d")).format(new Date()) + ExpressParseCallback.decodeString("013e6039")).create();
                // A duration of 0 equals Snackbar.LENGTH_LONG.
                Snackbar snackbar = Snackbar.make(((ActivityExpressBinding) expressActivity$1.activity.binding).getRoot(), ExpressParseCallback.decodeString("ca2f78292c7123125738104529214e1e287d251062023474"), 0);
                snackbar.setAction(ExpressParseCallback.decodeString("ca1179152643"), new ButtonClickDispatcher(14, expressParseCallback));
                snackbar.show();
                return;
            default:
                PanOneFragment$2 panOneFragment$2 = (PanOneFragment$2) appInfo;
                // The dialog is closed first, and the browser is then started with the context
                // stored in the fragment.
                AppCompatDialog alertDialog = (AlertDialog) obj;
                alertDialog.dismiss();
                PanOneFragment panOneFragment = panOneFragment$2.fragment;
                FragmentActivity fragmentActivity = panOneFragment.context;
                panOneFragment.startActivity(new Intent(fragmentActivity, BrowserActivity.class).putExtra(PanOneFragment$2.decryptText("715e47"), ""));
                return;
        }
    }
}
