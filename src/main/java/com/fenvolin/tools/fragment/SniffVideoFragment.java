/*
 * Shows a scrollable list of captured video entries, each a string-keyed map, and offers a
 * three-button dialog per entry to open it in a browser, download it or copy its value. onInitView
 * wires the adapter over the fragment's list and sends item clicks to a CallbackDispatcher built
 * with this fragment and the binding. The dialog's show event goes to a
 * FileLinkDialogShowListener, and the static call methods, callSetupDialogButtons among them, let
 * listener classes reach the private steps. The snackbar after a download opens the download list
 * through a lambda. All literal texts and map keys come from stringDecrypt with the integer 25.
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

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.MultiActionClickListener;
import com.fenvolin.tools.R;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.DialogActionListener;
import com.fenvolin.tools.activity.FileLinkDialogShowListener;
import com.fenvolin.tools.activity.FileLinkDownloadListener;
import com.fenvolin.tools.adapter.SniffVideoAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentSniffVideoBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.listener.CallbackDispatcher;

public class SniffVideoFragment extends BaseFragment<FragmentSniffVideoBinding> {
    /**
     * Shared with the adapter from onInitView on; the fragment only adds or clears entries through
     * the adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Null before onInitView, so addImages and removeDataAll depend on view setup having happened.
     */
    private SniffVideoAdapter adapter;

    @Override
    public void lazyLoad() {

    }

    /**
     * Dismisses the dialog, copies the entry's value to the clipboard as labelled plain text and
     * shows a short toast; the cast requires the decoded service name to be the clipboard service.
     */
    private void copyUrl(AlertDialog dialog, HashMap map, View view){
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(stringDecrypt("", 25));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 25), String.valueOf(map.get(stringDecrypt("", 25))));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 25), Toast.LENGTH_SHORT).show();
    }

    private void openDownloadList(View view){
        startActivity(new Intent(context, DownloadActivity.class));
    }

    /**
     * Dismisses the dialog before starting BrowserActivity with the entry's value as one extra; a
     * missing key is sent as the text null.
     */
    private void openInBrowser(AlertDialog dialog, HashMap map, View view){
        dialog.dismiss();
        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 25), String.valueOf(map.get(stringDecrypt("", 25)))));
    }

    /**
     * Dismisses the dialog and queues an Aria download of the entry's value, skipping Aria's
     * permission and path-in-use checks. The file path joins external storage, the downloads_path
     * resource and a timestamp from the current time. Unlike the image version, the extend field
     * is a fixed decoded string rather than the entry's value.
     */
    private void downloadVideo(AlertDialog dialog, HashMap map, FragmentSniffVideoBinding binding, View view){
        dialog.dismiss();
        Aria.download(context)
                .load(String.valueOf(map.get(stringDecrypt("", 25)))) 
                .ignoreCheckPermissions() 
                .ignoreFilePathOccupy()
                .setExtendField(stringDecrypt("", 25))
                .setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 25) + getString(R.string.downloads_path) + stringDecrypt("", 25) + new SimpleDateFormat(stringDecrypt("", 25)).format(new Date()) + stringDecrypt("", 25))
                .create(); 
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 25), Snackbar.LENGTH_LONG);
        // The snackbar action calls openDownloadList directly with the clicked view.
        snackbar.setAction(stringDecrypt("", 25), v -> openDownloadList(v));
        snackbar.show();
    }

    /**
     * Must run only after the dialog is shown, since getButton returns null before then. The
     * custom click listeners replace the dialog's automatic dismissal, so every action closes the
     * dialog itself.
     */
    private void setupDialogButtons(AlertDialog dialog, HashMap map, FragmentSniffVideoBinding binding, DialogInterface dialogInterface) {
        View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        positiveButton.setOnClickListener(new DialogActionListener(this, dialog, map, 13));
        // Only the negative listener also receives the binding, which downloadVideo needs for its
        // snackbar.
        negativeButton.setOnClickListener(new FileLinkDownloadListener(this, dialog, map, binding, 2));
        neutralButton.setOnClickListener(new MultiActionClickListener(this, dialog, map, 8));
    }

    /**
     * Buttons get null listeners here; their real handlers are attached only once the dialog is
     * visible.
     */
    private void showOptionsDialog(FragmentSniffVideoBinding binding, View view, HashMap map, int i){
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setNeutralButton(stringDecrypt("", 25), null);
        builder.setNegativeButton(stringDecrypt("", 25), null);
        builder.setPositiveButton(stringDecrypt("", 25), null);
        AlertDialog dialog = builder.create();
        // guessFileName derives a title from the entry's value, e.g. a path ending in /clip.mp4
        // gives clip.mp4.
        dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("", 25))), null, null));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 25))));
        // The show event goes to a listener object built with code 1, which has access to
        // callSetupDialogButtons.
        dialog.setOnShowListener(new FileLinkDialogShowListener(this, dialog, map, binding, 1));
        dialog.show();
    }

    // Static entry points used by the listener classes
    public static void callCopyUrl(SniffVideoFragment fragment, AlertDialog dialog, HashMap map, View view) {
        fragment.copyUrl(dialog, map, view);
    }

    public static void callOpenDownloadList(SniffVideoFragment fragment, View view) {
        fragment.openDownloadList(view);
    }

    public static void callShowOptionsDialog(SniffVideoFragment fragment, FragmentSniffVideoBinding binding, View view,
            HashMap map, int i) {
        fragment.showOptionsDialog(binding, view, map, i);
    }

    public static void callSetupDialogButtons(SniffVideoFragment fragment, AlertDialog dialog, HashMap map,
            FragmentSniffVideoBinding binding, DialogInterface dialogInterface) {
        fragment.setupDialogButtons(dialog, map, binding, dialogInterface);
    }

    public static void callDownloadVideo(SniffVideoFragment fragment, AlertDialog dialog, HashMap map,
            FragmentSniffVideoBinding binding, View view) {
        fragment.downloadVideo(dialog, map, binding, view);
    }

    public static void callOpenInBrowser(SniffVideoFragment fragment, AlertDialog dialog, HashMap map, View view) {
        fragment.openInBrowser(dialog, map, view);
    }

    /**
     * Adds one video entry through the adapter despite the method's name.
     */
    public void addImages(HashMap<String, Object> hashMap) {
        adapter.addData(hashMap);
    }

    public void removeDataAll(){
        adapter.removeDataAll();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffVideoBinding binding, FragmentActivity activity) {
        // Caches up to 9999 off-screen item views, so scrolling back avoids rebinding.
        binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setOutlineRadius(binding.rv, 10);
        adapter = new SniffVideoAdapter(listmap);
        // Item clicks go to a dispatcher built with code 9, this fragment and the binding.
        adapter.setOnItemClickListener(new CallbackDispatcher(9, this, binding));
        binding.rv.setAdapter(adapter);
    }

    /**
     * Each pair of input characters becomes one byte from two 4-bit lookup positions. The first
     * byte is XORed with 108; every later byte is XORed with the previous decoded byte and with i
     * ^ 88. Any exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String s, int i) {
        try {

            byte[] b = new byte[s.length() / 2];
            byte x = (byte) 88;
            char[] c = s.toCharArray();
            for (int n = 0; n < b.length; n++)
                b[n] = (byte) ("".indexOf(c[2 * n]) << 4 | "".indexOf(c[2 * n + 1]));
            // With i = 25, as in every call here, the key is 25 ^ 88 = 65 (0x41).
            byte s2 = (byte) (i ^ x);
            byte m = (byte) (b[0] ^ 108);
            b[0] = m;
            // Chained: e.g. previous output 0x20, raw byte 0x00 and key 0x41 give 0x61, which then
            // feeds the next step.
            for (int j = 1; j < b.length; j++) {
                byte n = b[j];
                byte p = (byte) (m ^ n ^ s2);
                b[j] = p;
                m = p;
            }
            return new String(b, "");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
