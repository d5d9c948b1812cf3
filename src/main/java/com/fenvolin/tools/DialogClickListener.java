/*
 * Handles a click on a dialog button or list item for about a dozen screens, with the behavior
 * picked by the int type fixed at construction. DialogShowListener builds types 1, 3 and 10 and
 * sets them directly on AlertDialog buttons, so those dialogs close only when a branch calls
 * dismiss. target is the owning screen, callback or adapter, extra is usually the AlertDialog, and
 * payload holds the data: a view binding, a string, a HashMap row or a download entity. Several
 * branches open BrowserActivity or queue an Aria download. Type 1 checks an entered code and an
 * installed package before it finishes.
 */
package com.fenvolin.tools;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.AtlasParseActivity$1;
import com.fenvolin.tools.activity.AtlasParseActivity$4;
import com.fenvolin.tools.activity.MovieDetailsActivity;
import com.fenvolin.tools.activity.MusicSearchActivity;
import com.fenvolin.tools.activity.NavigationClickListener;
import com.fenvolin.tools.activity.SearchPictureActivity;
import com.fenvolin.tools.activity.ShortVideoTestActivity;
import com.fenvolin.tools.activity.ShortVideoTestActivity$1;
import com.fenvolin.tools.adapter.DownAdapter;
import com.fenvolin.tools.adapter.HomeTwoAdapter;
import com.fenvolin.tools.databinding.ActivityShortVideoTestBinding;
import com.fenvolin.tools.databinding.DialogEditMusicBinding;
import com.fenvolin.tools.databinding.DialogEditTaskBinding;
import com.fenvolin.tools.databinding.ItemHomeTwoBinding;
import com.fenvolin.tools.fragment.PanFourFragment;
import com.fenvolin.tools.fragment.PanFourFragment$2;
import com.fenvolin.tools.utils.FileUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.crypto.FeedUtil;

public final class DialogClickListener implements View.OnClickListener {

    public final int type;

    /**
     * Each of these is cast according to type in onClick, so a mismatched object fails only when
     * the click happens.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Used for dialogs whose data is a view binding: the binding becomes payload and the dialog
     * becomes extra, which matches the casts in types 1 and 5.
     */
    public DialogClickListener(final Object target, final ViewBinding binding, final AlertDialog dialog, final int type) {
        this.type = type;
        this.target = target;
        this.payload = binding;
        this.extra = dialog;
    }

    /**
     * In this general form extra is not always a dialog; for example, type 9 passes an
     * ItemHomeTwoBinding as extra and the row map as payload.
     */
    public DialogClickListener(final Object target, final Object extra, final Serializable payload, final int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        // The type selects which dialog or screen this click belongs to
        switch (type) {
            case 0: BrowserActivity.copyUrlToClipboard((BrowserActivity) target, (AlertDialog) extra, (String) payload, view); break;
            case 1: {
                MainActivity$2 owner = (MainActivity$2) target;
                DialogEditTaskBinding binding = (DialogEditTaskBinding) payload;
                AlertDialog dialog = (AlertDialog) extra;
                // Empty input shows an inline error and leaves the dialog open, because the early
                // break skips dismiss; ErrorClearWatcher can turn that error off again once the
                // text changes.
                if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                    binding.textInputLayout.setError(MainActivity$2.decrypt("905c03444d366d7b3b5b78187b500c"));
                    binding.textInputLayout.setErrorEnabled(true);
                    break;
                }
                // FeedUtil.encode declares UnsupportedEncodingException. If it throws, only the
                // stack trace is printed and the dialog stays open with no message.
                try {
                    // The entered text must equal the task's encoded value
                    boolean matches = String.valueOf(binding.textInputEditText.getText())
                            .equals(FeedUtil.encode(String.valueOf(MainActivity.task.get(MainActivity$2.decrypt("9c441b4574305d5122695c32"))),
                                    MainActivity$2.decrypt("000a1c120d0307"),
                                    MainActivity$2.decrypt("3f1e12")));
                    // owner.activity supplies the Context for the toasts and the PackageManager
                    // used below.
                    MainActivity activity = owner.activity;
                    if (!matches) {
                        Toast.makeText(activity.context, MainActivity$2.decrypt("9d51327a5c3a7366166a5c1b"), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The task's package has to be installed before it counts as done
                    String packageName = String.valueOf(MainActivity.task.get(MainActivity$2.decrypt("9c441b4574305f72127b6e06")));
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, and the flag records that. A missing task entry becomes the text
                    // "null" through String.valueOf and is looked up as that name.
                    PackageManager packageManager = activity.context.getPackageManager();
                    boolean installed = true;
                    try {
                        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    if (!installed) {
                        Toast.makeText(activity.context,
                                MainActivity$2.decrypt("90541f51660e7f5a0e42470a51482b7f5c034a711e7579395a50135758155a50397175036f441b457430"),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The following steps run only after both checks pass: a path built from the
                    // app's files directory and a task value goes to FileUtils.truncateFile, then
                    // a toast is shown and the dialog is closed.
                    FileUtils.truncateFile(activity.getFilesDir()
                            + MainActivity$2.decrypt("57")
                            + MainActivity.task.get(MainActivity$2.decrypt("9c441b4574305c5d3c755021")));
                    Toast.makeText(activity.context,
                            MainActivity$2.decrypt("9e7f3156491e4c50397175036f441b45743055482b7174127d610e77740e6c702543491e4c7b365a71305b541f51660e"),
                            Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Types 2 and 3 do the same thing for two different AtlasParseActivity callbacks: they
            // close the dialog, then open BrowserActivity with one map value passed as an Intent
            // extra.
            case 2: {
                AtlasParseActivity$4 owner = (AtlasParseActivity$4) target;
                AlertDialog dialog = (AlertDialog) extra;
                HashMap map = (HashMap) payload;
                dialog.dismiss();
                AtlasParseActivity activity = owner.this$0;
                activity.startActivity(new Intent(activity.context, BrowserActivity.class)
                        .putExtra(AtlasParseActivity$4.decrypt("387d64"),
                                String.valueOf(map.get(AtlasParseActivity$4.decrypt("247e70")))));
                break;
            }
            case 3: {
                AtlasParseActivity$1 owner = (AtlasParseActivity$1) target;
                AlertDialog dialog = (AlertDialog) extra;
                HashMap map = (HashMap) payload;
                dialog.dismiss();
                AtlasParseActivity activity = owner.this$0;
                activity.startActivity(new Intent(activity.context, BrowserActivity.class)
                        .putExtra(AtlasParseActivity$1.decrypt("754d54"),
                                String.valueOf(map.get(AtlasParseActivity$1.decrypt("694e40")))));
                break;
            }
            // Types 4, 5, 6, 8 and 9 hand the work to a method on the owning class and pass the
            // clicked view along.
            case 4: MovieDetailsActivity.openInPlayer((MovieDetailsActivity) target, (AlertDialog) extra, (HashMap) payload, view); break;
            case 5: MusicSearchActivity.confirmSearch((MusicSearchActivity) target, (DialogEditMusicBinding) payload, (AlertDialog) extra, view); break;
            case 6: ((SearchPictureActivity) target).startDownload((AlertDialog) extra, (String) payload, view); break;
            // Closes the dialog, then queues an Aria download of the map entry that is given to
            // load. The same entry is also stored as the task's extend field.
            case 7: {
                ShortVideoTestActivity$1 owner = (ShortVideoTestActivity$1) target;
                AlertDialog dialog = (AlertDialog) extra;
                HashMap map = (HashMap) payload;
                dialog.dismiss();
                ShortVideoTestActivity activity = owner.this$0;
                HttpBuilderTarget downloadTarget = Aria.download(activity.context)
                        .load(String.valueOf(map.get(ShortVideoTestActivity$1.decrypt("364f41"))))
                        .ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map.get(ShortVideoTestActivity$1.decrypt("364f41"))));
                // The file path joins external storage, a string resource, a fixed part and the
                // current time formatted by a pattern, so repeated clicks get different names
                // whenever the formatted time differs. create() then submits the task.
                downloadTarget.setFilePath(FileUtils.getExternalStoragePath()
                        + ShortVideoTestActivity$1.decrypt("70")
                        + activity.getString(2131886135)
                        + ShortVideoTestActivity$1.decrypt("7081356e122545e32d6f474d4903")
                        + new SimpleDateFormat(ShortVideoTestActivity$1.decrypt("174b2e0b4b0b154b")).format(new Date())
                        + ShortVideoTestActivity$1.decrypt("71155542")).create();
                // The snackbar is anchored to the floating action button so it shows above it. Its
                // action hands control to NavigationClickListener type 3 with the same callback
                // object.
                Snackbar snackbar = Snackbar.make(((ActivityShortVideoTestBinding) activity.binding).getRoot(),
                        ShortVideoTestActivity$1.decrypt("ba194e1f1a471524610e26731f1778281e4b132654340242"), Snackbar.LENGTH_LONG);
                snackbar.setAnchorView(((ActivityShortVideoTestBinding) activity.binding).fab);
                snackbar.setAction(ShortVideoTestActivity$1.decrypt("ba274f231075"), new NavigationClickListener(3, owner));
                snackbar.show();
                break;
            }
            case 8: DownAdapter.callConfirmCancelDelete((DownAdapter) target, (AlertDialog) extra, (AbsEntity) payload, view); break;
            // Here extra is a row's ItemHomeTwoBinding, not a dialog, and toggleCard receives that
            // row's map.
            case 9: ((HomeTwoAdapter) target).toggleCard((ItemHomeTwoBinding) extra, (HashMap) payload, view); break;
            // Type 10, which DialogShowListener's default branch creates for PanFourFragment$2,
            // lands here, as does any other unmatched type. The branch closes the dialog and opens
            // BrowserActivity with a fixed prefix joined to the map value after a replace on that
            // value.
            default: {
                PanFourFragment$2 owner = (PanFourFragment$2) target;
                AlertDialog dialog = (AlertDialog) extra;
                HashMap map = (HashMap) payload;
                dialog.dismiss();
                PanFourFragment fragment = owner.this$0;
                fragment.startActivity(new Intent(fragment.context, BrowserActivity.class)
                        .putExtra(PanFourFragment$2.decrypt("50524b"),
                                PanFourFragment$2.decrypt("4d495551561c40550d55550c1a5d4c445a484914185957")
                                        + String.valueOf(map.get(PanFourFragment$2.decrypt("50524b")))
                                        .replace(PanFourFragment$2.decrypt("0a0909"), PanFourFragment$2.decrypt("0a19400c"))));
                break;
            }
        }
    }
}
