/*
 * Shows a scrollable list of captured image entries, each a map of string keys to values, and lets
 * the user act on one entry through a three-button dialog. onInitView builds the adapter over the
 * fragment's list and passes item clicks to a ListCallbackDispatcher built with this fragment and
 * the binding. The static call methods give listener classes access to the private actions:
 * showOptionsDialog, then openInBrowser, downloadImage or copyUrl. addImages and removeDataAll
 * feed and clear the adapter from outside and need onInitView to have run first. Every literal
 * text and map key comes from stringDecrypt.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.listener.ListCallbackDispatcher;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.MultiActionClickListener;
import com.fenvolin.tools.R;
import com.fenvolin.tools.activity.ActivityClickDispatcher;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.FileLinkDownloadListener;
import com.fenvolin.tools.activity.DialogActionListener;
import com.fenvolin.tools.adapter.SniffImageAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentSniffImageBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SniffImageFragment extends BaseFragment<FragmentSniffImageBinding> {
    /**
     * Handed to the adapter when it is created; the fragment never touches it directly afterwards.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Null until onInitView assigns it, so addImages and removeDataAll must not run before view
     * setup.
     */
    private SniffImageAdapter adapter;

    @Override
    public void lazyLoad() {

    }

    /**
     * Closes the dialog first, then starts BrowserActivity with one extra holding the entry's
     * value; String.valueOf turns a missing key into the text null rather than throwing.
     */
    private void openInBrowser(AlertDialog dialog, HashMap map, View view){
        dialog.dismiss();
        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 38), String.valueOf(map.get(stringDecrypt("", 38)))));
    }

    private void openDownloadList(View view){
        startActivity(new Intent(context, DownloadActivity.class));
    }

    /**
     * Dismisses the dialog, queues an Aria download of the entry's value, then shows a long
     * snackbar whose action goes to an ActivityClickDispatcher built with code 9 and this
     * fragment. The target path joins external storage, the downloads_path string resource and a
     * name formatted from the current time.
     */
    private void downloadImage(AlertDialog dialog, HashMap map, FragmentSniffImageBinding binding, View view){
        dialog.dismiss();
        // ignoreCheckPermissions skips Aria's own permission check, and ignoreFilePathOccupy lets
        // the task be created even if another task already uses that path.
        Aria.download(context)
                .load(String.valueOf(map.get(stringDecrypt("", 38)))) 
                .ignoreCheckPermissions() 
                .ignoreFilePathOccupy()
                .setExtendField(String.valueOf(map.get(stringDecrypt("", 38))))
                .setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 38) + getString(R.string.downloads_path) + stringDecrypt("", 38) + new SimpleDateFormat(stringDecrypt("", 38)).format(new Date()) + stringDecrypt("", 38))
                .create(); 
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 38), Snackbar.LENGTH_LONG);
        snackbar.setAction(stringDecrypt("", 38), new ActivityClickDispatcher(9, this));
        snackbar.show();
    }

    /**
     * Dismisses the dialog, puts the entry's value on the system clipboard as labelled plain text
     * and confirms with a short toast.
     */
    private void copyUrl(AlertDialog dialog, HashMap map, View view){
        dialog.dismiss();
        // The cast needs the decoded service name to resolve to the clipboard service, or a
        // ClassCastException follows.
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(stringDecrypt("", 38));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 38), String.valueOf(map.get(stringDecrypt("", 38))));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 38), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from the show listener, because AlertDialog.getButton gives null until the dialog is
     * shown. Replacing each button's OnClickListener bypasses the dialog's built-in click
     * handling, so the dialog no longer closes by itself and every action dismisses it explicitly.
     */
    private void setupDialogButtons(AlertDialog dialog, HashMap map, FragmentSniffImageBinding binding, DialogInterface dialogInterface) {
        View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // Each listener gets this fragment, the dialog, the entry map and an integer code; only
        // the negative one also gets the binding, which among this class's actions only
        // downloadImage takes.
        positiveButton.setOnClickListener(new DialogActionListener(this, dialog, map, 12));
        negativeButton.setOnClickListener(new FileLinkDownloadListener(this, dialog, map, binding, 1));
        neutralButton.setOnClickListener(new MultiActionClickListener(this, dialog, map, 7));
    }

    /**
     * Builds the dialog for one clicked entry; buttons get null listeners here and receive real
     * handlers only after the dialog appears.
     */
    private void showOptionsDialog(FragmentSniffImageBinding binding, View view, HashMap map, int i){
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setNeutralButton(stringDecrypt("", 38), null);
        builder.setNegativeButton(stringDecrypt("", 38), null);
        builder.setPositiveButton(stringDecrypt("", 38), null);
        AlertDialog dialog = builder.create();
        // guessFileName derives the title from the entry's value, e.g. a path ending in /cat.png
        // gives cat.png, while the message shows the full value.
        dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("", 38))), null, null));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 38))));
        dialog.setOnShowListener(dialogInterface -> setupDialogButtons(dialog, map, binding, dialogInterface));
        dialog.show();
    }

    // Static entry points used by the listener classes
    public static void callOpenInBrowser(SniffImageFragment fragment, AlertDialog dialog, HashMap map, View view) {
        fragment.openInBrowser(dialog, map, view);
    }

    public static void callOpenDownloadList(SniffImageFragment fragment, View view) {
        fragment.openDownloadList(view);
    }

    public static void callCopyUrl(SniffImageFragment fragment, AlertDialog dialog, HashMap map, View view) {
        fragment.copyUrl(dialog, map, view);
    }

    public static void callDownloadImage(SniffImageFragment fragment, AlertDialog dialog, HashMap map,
            FragmentSniffImageBinding binding, View view) {
        fragment.downloadImage(dialog, map, binding, view);
    }

    public static void callShowOptionsDialog(SniffImageFragment fragment, FragmentSniffImageBinding binding, View view,
            HashMap map, int i) {
        fragment.showOptionsDialog(binding, view, map, i);
    }

    public void addImages(HashMap<String, Object> hashMap) {
        adapter.addData(hashMap);
    }

    public void removeDataAll(){
        adapter.removeDataAll();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views bound, so scrolling back reuses them instead of
        // rebinding.
        binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setOutlineRadius(binding.rv, 10);
        adapter = new SniffImageAdapter(listmap);
        // Item clicks go to a dispatcher built with code 8, this fragment and the binding.
        adapter.setOnItemClickListener(new ListCallbackDispatcher(8, this, binding));
        binding.rv.setAdapter(adapter);
    }

    /**
     * Turns an encoded string and an integer into text. Each pair of input characters becomes one
     * byte from two 4-bit positions in a lookup string, high nibble first. The first byte is XORed
     * with 32; every later byte is XORed with the previous decoded byte and with i ^ 25. Any
     * exception prints its stack trace and yields an empty string.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            byte[] b = new byte[s.length() / 2];
            byte x = (byte) 25;
            char[] c = s.toCharArray();
            for (int n = 0; n < b.length; n++)
                b[n] = (byte) ("".indexOf(c[2 * n]) << 4 | "".indexOf(c[2 * n + 1]));
            // With i = 38, as in every call here, the key is 38 ^ 25 = 63.
            byte s2 = (byte) (i ^ x);
            byte m = (byte) (b[0] ^ 32);
            b[0] = m;
            // Chained: each output depends on the one before, e.g. previous 0x41, raw 0x00 and key
            // 0x3F give 0x7E.
            for (int j = 1; j < b.length; j++) {
                byte n = b[j];
                byte p = (byte) (m ^ n ^ s2);
                b[j] = p;
                m = p;
            }
            // A charset name the platform does not support throws UnsupportedEncodingException,
            // caught below.
            return new String(b, "");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
