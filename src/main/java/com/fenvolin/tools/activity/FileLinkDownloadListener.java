/*
 * Handles the download button of a file-link dialog. For a sticker item it closes the dialog,
 * queues an Aria download under a timestamped file name, and shows a snackbar with an action. For
 * the image and video fragments it passes the dialog, map, binding and clicked view to a static
 * helper on the fragment. The constructor used decides what the untyped fields hold, and onClick
 * reads them back by casting.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.ActivityStickerSearchBinding;
import com.fenvolin.tools.databinding.FragmentSniffImageBinding;
import com.fenvolin.tools.databinding.FragmentSniffVideoBinding;
import com.fenvolin.tools.fragment.SniffImageFragment;
import com.fenvolin.tools.fragment.SniffVideoFragment;
import com.fenvolin.tools.utils.FileUtils;
import com.yalantis.ucrop.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * One listener class serves several screens, selected by kind: 0 for the sticker search item, 1
 * for an image fragment and any other value for a video fragment. target and extra must have the
 * types the chosen branch casts to.
 */
public final class FileLinkDownloadListener implements View.OnClickListener {
    /**
     * The sticker constructor fixes this at 0; the fragment constructor takes it from the caller.
     */
    public final int kind;
    public final Object target;
    public final AlertDialog dialog;
    public final Object extra;
    /**
     * Item data; the sticker branch reads one key from it for both the load URL and the extend
     * field.
     */
    public final HashMap map;


    /**
     * Sticker constructor: kind is fixed at 0, and extra holds the item's view.
     */
    public FileLinkDownloadListener(View view, AlertDialog alertDialog, StickerSearchActivity$2 stickerSearchActivity$2, HashMap hashMap) {
        this.kind = 0;
        this.target = stickerSearchActivity$2;
        this.dialog = alertDialog;
        this.extra = view;
        this.map = hashMap;
    }

    /**
     * Fragment constructor: i picks the branch, and any value other than 0 or 1 falls through to
     * the video handler. Passing 0 here would cast a fragment to the sticker type and throw.
     */
    public FileLinkDownloadListener(BaseFragment baseFragment, AlertDialog alertDialog, HashMap hashMap, ViewBinding viewBinding, int i) {
        // kind is final, so the branch chosen here stays fixed for the life of the listener.
        this.kind = i;
        this.target = baseFragment;
        this.dialog = alertDialog;
        this.map = hashMap;
        this.extra = viewBinding;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AlertDialog dialog = this.dialog;
        HashMap map = this.map;
        Object target = this.target;
        Object extra = this.extra;
        switch (kind) {
            case 0:
                StickerSearchActivity$2 stickerSearchActivity$2 = (StickerSearchActivity$2) target;
                View itemView = (View) extra;
                // The result is unused; the call makes a null owner throw NullPointerException
                // before the dialog is touched.
                stickerSearchActivity$2.getClass();
                // The dialog is dismissed before the download is queued, so it closes even if the
                // download setup throws.
                dialog.dismiss();
                // The owner's outer field gives the activity: its context starts the download and
                // its binding hosts the snackbar.
                StickerSearchActivity activity = stickerSearchActivity$2.outer;
                // A GIF drawable and any other drawable differ only in the file extension appended
                // to the target path. The same URL is also stored as the extend field.
                if (((AppCompatImageView) itemView.findViewById(R.id.image)).getDrawable() instanceof GifDrawable) {
                    // The file name includes a timestamp formatted at click time, so repeated
                    // downloads get distinct names unless they fall within the format's
                    // resolution.
                    Aria.download(activity.context).load(StickerSearchActivity$2.stringDecrypt("7605191d1a500c195f1d151f1b52531f190a0a5554151b5b") + map.get(StickerSearchActivity$2.stringDecrypt("6e080c05"))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(StickerSearchActivity$2.stringDecrypt("7605191d1a500c195f1d151f1b52531f190a0a5554151b5b") + map.get(StickerSearchActivity$2.stringDecrypt("6e080c05"))).setFilePath(FileUtils.getExternalStoragePath() + StickerSearchActivity$2.stringDecrypt("31") + activity.getString(2131886135) + StickerSearchActivity$2.stringDecrypt("31d3673c407717b17f3d151f1b51") + new SimpleDateFormat(StickerSearchActivity$2.stringDecrypt("56197c5919594719")).format(new Date()) + StickerSearchActivity$2.stringDecrypt("30501716")).create();
                } else {
                    // create() comes last in the chain, so if an earlier step throws, no task is
                    // created.
                    Aria.download(activity.context).load(StickerSearchActivity$2.stringDecrypt("7605191d1a500c195f1d151f1b52531f190a0a5554151b5b") + map.get(StickerSearchActivity$2.stringDecrypt("6e080c05"))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(StickerSearchActivity$2.stringDecrypt("7605191d1a500c195f1d151f1b52531f190a0a5554151b5b") + map.get(StickerSearchActivity$2.stringDecrypt("6e080c05"))).setFilePath(FileUtils.getExternalStoragePath() + StickerSearchActivity$2.stringDecrypt("31") + activity.getString(2131886135) + StickerSearchActivity$2.stringDecrypt("31d3673c407717b17f3d151f1b51") + new SimpleDateFormat(StickerSearchActivity$2.stringDecrypt("56197c5919594719")).format(new Date()) + StickerSearchActivity$2.stringDecrypt("30470710")).create();
                }
                // A duration of 0 is Snackbar.LENGTH_LONG. The activity's binding must be an
                // ActivityStickerSearchBinding for this cast to succeed.
                Snackbar snackbar = Snackbar.make(((ActivityStickerSearchBinding) activity.binding).getRoot(), StickerSearchActivity$2.stringDecrypt("fb4b1c4d48154776335c74214d452a7a4c19417406665010"), 0);
                // The snackbar action delegates to dispatcher kind 3 for this owner.
                snackbar.setAction(StickerSearchActivity$2.stringDecrypt("fb751d714227"), new ActivityClickDispatcher(3, stickerSearchActivity$2));
                snackbar.show();
                return;
            case 1:
                // Kind 1 needs a SniffImageFragment target and a FragmentSniffImageBinding extra;
                // the clicked view is passed along unchanged.
                SniffImageFragment.callDownloadImage((SniffImageFragment) target, dialog, map, (FragmentSniffImageBinding) extra, view);
                return;
            // Every other kind, 2 and negatives included, goes to the video helper, so a target of
            // the wrong type throws ClassCastException here.
            default:
                SniffVideoFragment.callDownloadVideo((SniffVideoFragment) target, dialog, map, (FragmentSniffVideoBinding) extra, view);
                return;
        }
    }
}
