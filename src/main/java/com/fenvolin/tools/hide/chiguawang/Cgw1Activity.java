/*
 * Sets up the feed screen and asks the server for its categories. Cgw1Activity$2 fills the pager
 * and the private titles list, reaching the list through getTitles. handleClick builds an edit
 * dialog whose show listener leads to setupDialogButtons. The buttons only exist once the dialog
 * is shown, which is why their handlers are set there. stringDecrypt turns the stored hex texts
 * into the titles, keys and urls used here.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.activity.DialogEditShowListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.click.DialogButtonListener;
import com.fenvolin.tools.databinding.ActivityMusicBinding;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;

import http.HttpRequest2;

/**
 * The Cgw feed: its categories as tabs of CgwOneList1Fragment (built by Cgw1Activity$2); the
 * button asks for words to search in CgwSearchActivity.
 */
public class Cgw1Activity extends BaseActivity<ActivityMusicBinding> {
    /**
     * Tab labels, filled by the reply callback in category order and read by position when tabs
     * are named.
     */
    private final ArrayList<String> titles = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Both bars get dark icons unless uiMode equals 33, and the same test is used for each.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.ctl.setTitle(stringDecrypt("", 33));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.fab.setOnClickListener(new ClickDispatcher(0, this));
        CommonUtils.showLoadingDialog(context);
        HttpRequest2 request = new HttpRequest2();
        // The current time in milliseconds is appended, so each request url differs from the last.
        request.url = stringDecrypt("", 33) + System.currentTimeMillis();
        // The loading dialog opened above is closed by the callback on both success and error.
        request.build().enqueue(new Cgw1Activity$2(this));
    }

    // The search button: asks for the words in a dialog.
    public static void handleClick(Cgw1Activity activity, View view) {
        DialogEditBinding binding = DialogEditBinding.inflate(LayoutInflater.from(activity.context));
        // Null listeners only make the buttons appear. setupDialogButtons later replaces their
        // click handling, so an empty field can keep the dialog open.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context).setPositiveButton(stringDecrypt("", 33), null).setNegativeButton(stringDecrypt("", 33), null).create();
        dialog.setTitle(stringDecrypt("", 33));
        dialog.setView(binding.getRoot());
        binding.textInputLayout.setHint(stringDecrypt("", 33));
        dialog.setOnShowListener(new DialogEditShowListener(dialog, activity, binding, 5));
        dialog.show();
    }

    // Confirm searches the typed words (an empty field shows an error); cancel closes the dialog.
    public static void setupDialogButtons(Cgw1Activity activity, AlertDialog dialog, DialogEditBinding binding, DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // TextUtils.isEmpty also covers null, so missing or empty text shows the error and
            // keeps the dialog open.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(stringDecrypt("", 33));
                binding.textInputLayout.setErrorEnabled(true);
                return;
            }
            dialog.dismiss();
            // The words go to CgwSearchActivity as a string extra, taken from the field after
            // dismissing.
            activity.startActivity(new Intent(activity.context, CgwSearchActivity.class).putExtra(stringDecrypt("", 33), String.valueOf(binding.textInputEditText.getText())));
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogButtonListener(dialog, 3));
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A static accessor, so the reply callback, which is a separate class, can reach the private
     * titles list.
     */
    public static ArrayList<String> getTitles(Cgw1Activity activity) {
        return activity.titles;
    }

    /**
     * Decodes text written as hex pairs. Each pair of characters becomes one byte from their
     * positions in a lookup alphabet, with the first character giving the high four bits. The
     * first byte is XORed with 0x27, and each later byte is XORed with k ^ 0x4d and with the
     * decoded byte before it, so one wrong byte spoils everything after it. With k 33 that chain
     * key is 0x21 ^ 0x4d = 0x6c. An odd final character is ignored, and any exception is printed
     * and yields an empty string.
     */
    public static String stringDecrypt(String text, int k) {
        try {
            int aa = text.length() / 2;
            char[] cc = text.toCharArray();
            byte[] b = new byte[aa];
            for (int i = 0; i < aa; i++) {
                b[i] = (byte) (("".indexOf(cc[i * 2]) << 4) | "".indexOf(cc[i * 2 + 1]));
            }
            byte lastByte = (byte) (b[0] ^ 0x27);
            b[0] = lastByte;
            byte bb = (byte) (k ^ 0x4d);
            for (int i = 1; i < aa; ++i) {
                lastByte = (byte) (b[i] ^ bb ^ lastByte);
                b[i] = lastByte;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
