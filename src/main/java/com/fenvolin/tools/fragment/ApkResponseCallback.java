/*
 * Builds a details dialog from a fetched page. Marked sections of the page give a subtitle and a
 * list of links, each link becoming a chip, and the map from the constructor gives the title. The
 * shared CommonUtils.loadingDialog is dismissed whether the request succeeds or fails. All markers
 * and keys come through decryptString, which forwards to VxatApkFragment.stringDecrypt with seed
 * 94.
 */
package com.fenvolin.tools.fragment;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.core.text.HtmlCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.databinding.DialogVxatApkBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

/**
 * Reply to an APK's page: closes the loading dialog and shows the APK's details with a chip per
 * download link; a chip opens its link in the browser.
 */
public final class ApkResponseCallback extends ResultCallback {
    public final VxatApkFragment$2 owner;
    public final HashMap map;

    public ApkResponseCallback(VxatApkFragment$2 owner, HashMap map) {
        super(2);
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void onSuccess(Object result) {
        // Dismissed before parsing, so the dialog closes even when a marker lookup below throws.
        CommonUtils.loadingDialog.dismiss();
        VxatApkFragment fragment = owner.outer;
        String page = (String) result;
        try {
            DialogVxatApkBinding binding = DialogVxatApkBinding.inflate(LayoutInflater.from(fragment.context));
            // If extracting a section throws NullPointerException or
            // StringIndexOutOfBoundsException, control jumps to the catch and no dialog is shown.
            binding.subTitle.setText(HtmlCompat.fromHtml(CommonUtils.substringBetween(page, decryptString(""), decryptString("")), HtmlCompat.FROM_HTML_MODE_COMPACT));
            // The link section is split into one piece per link; each piece yields both a URL and
            // an HTML label.
            for (String link : CommonUtils.substringBetween(page, decryptString(""), decryptString("")).split(decryptString(""))) {
                String url = CommonUtils.substringBetween(link, decryptString(""), decryptString(""));
                Chip chip = new Chip(fragment.context);
                chip.setText(HtmlCompat.fromHtml(CommonUtils.substringBetween(link, decryptString(""), decryptString("")), HtmlCompat.FROM_HTML_MODE_COMPACT));
                // url is a new local on every pass, so each chip's lambda opens its own link,
                // handed to BrowserActivity as an intent extra.
                chip.setOnClickListener(v -> fragment.startActivity(new Intent(fragment.context, BrowserActivity.class).putExtra(decryptString(""), url)));
                binding.switchGroup.addView(chip);
            }
            // String.valueOf turns an absent title entry into the text "null" instead of throwing.
            // The positive button has no listener, so it only closes the dialog.
            new MaterialAlertDialogBuilder(fragment.context).setTitle(String.valueOf(map.get(decryptString(""))))
                    .setView(binding.getRoot()).setPositiveButton(decryptString(""), null).show();
        } catch (NullPointerException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Only the loading dialog is closed; the failure is not shown to the user.
        CommonUtils.loadingDialog.dismiss();
    }

    public static String decryptString(String s) {
        return VxatApkFragment.stringDecrypt(s, 94);
    }
}
