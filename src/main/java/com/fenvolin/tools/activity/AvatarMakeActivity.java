/*
 * Builds a framed avatar: a picked photo goes into binding.image and a frame into binding.image2,
 * and the card holding both is saved as a PNG. The frame comes from the list of frame files or
 * from a picked image. On start the frame folder under external storage is listed oldest first. If
 * it is empty, a download dialog appears instead; its path runs through saveAvatarFile, a worker
 * thread, and SaveFileRunnable with an AvatarMakeActivity$3 callback. itemMap and itemList are
 * shared with that callback through static accessors. Saving draws the card to a bitmap, writes
 * it, and scans it into the media store before a toast names the path.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.MediaScanCompleteListener;
import com.fenvolin.tools.R;
import com.fenvolin.tools.adapter.AvatarMakeAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAvatarMakeBinding;
import com.fenvolin.tools.databinding.DialogSaveFileBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.dispatch.CallbackRouter;
import app.dispatch.EventDispatcher;

/**
 * Avatar frames: a picked photo under a frame from the downloaded frame pack (or a picked frame
 * image), saved as one picture.
 */
public class AvatarMakeActivity extends BaseActivity<ActivityAvatarMakeBinding> {
    /**
     * Always the most recently built row map; exposed to other classes through getItemMap and
     * setItemMap.
     */
    private HashMap<String, Object> itemMap = new HashMap<>();
    /**
     * One map per frame file, holding the file's path; the adapter is built on this list.
     */
    private final ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 73));
        binding.ctl.setSubtitle(stringDecrypt("", 73));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Activity result launchers must be registered during creation, before the activity is
        // started, so both are set up here. The photo result goes to a ListenerDispatcher and the
        // frame result to a CallbackRouter.
        ActivityResultLauncher<String> photoLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new androidx.activity.result.ListenerDispatcher(1, this));
        ActivityResultLauncher<String> frameLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackRouter(8, this));
        // Tapping the card opens the photo picker, and button1 opens the frame picker.
        binding.card.setOnClickListener(new PickerLaunchClickListener(photoLauncher, 0));
        binding.button1.setOnClickListener(new PickerLaunchClickListener(frameLauncher, 0));
        binding.button2.setOnClickListener(v -> saveAvatar());
        binding.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The frame folder is the app-named folder under external storage plus a fixed subfolder.
        // The same prefix without the subfolder is the download target below.
        String framesPath = FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.stringDecrypt("1c") + getString(R.string.app_name) + AvatarMakeActivity$3.stringDecrypt("1cab207130076d093275271a6cde");
        List<File> frames = listFileSortByModifyTime(framesPath);
        // With no frame files the method returns before any adapter is set, so the list stays
        // empty here.
        if (frames.isEmpty()) {
            Download(context, stringDecrypt("", 73), stringDecrypt("", 73), stringDecrypt("", 73),
                    FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.stringDecrypt("1c") + getString(R.string.app_name) + AvatarMakeActivity$3.stringDecrypt("1c"), AvatarMakeActivity$3.stringDecrypt("d6207130076d093275271a6cdf357278"));
            return;
        }
        for (File frame : frames) {
            // A fresh map per file; reusing one map would leave every row holding the last file's
            // path.
            itemMap = new HashMap<>();
            itemMap.put(AvatarMakeActivity$3.stringDecrypt("5d6e6d69"), frame.toString());
            itemList.add(itemMap);
        }
        AvatarMakeAdapter adapter = new AvatarMakeAdapter(itemList);
        // Item taps go through an EventDispatcher with kind 8 to an AvatarMakeActivity$3 that has
        // only the activity, the frame folder and the context set.
        adapter.setOnItemClickListener(new EventDispatcher(8, new AvatarMakeActivity$3(this, null, null, framesPath, context, null)));
        binding.rv.setAdapter(adapter);
    }

    // Asks where to keep a file, then fetches it (saveAvatarFile).
    public void Download(Context context, String title, String message, String url, String path, String fileName) {
        DialogSaveFileBinding saveBinding = DialogSaveFileBinding.inflate(LayoutInflater.from(context));
        // The name field starts with the suggested file name; edits are watched by
        // AvatarMakeActivity$1, which gets the dialog's binding.
        saveBinding.textInputEditText.setText(fileName);
        saveBinding.textInputEditText.addTextChangedListener(new AvatarMakeActivity$1(saveBinding));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(saveBinding.getRoot())
                .setPositiveButton(stringDecrypt("", 73), null)
                .setNegativeButton(stringDecrypt("", 73), null)
                .create();
        // Handlers are attached after show, so a button handler can keep the dialog open;
        // saveAvatarFile, for one, leaves it open on an empty name.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ViewActionListener(this, saveBinding, url, path, dialog, context, 0));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogActionClickListener(dialog, 0));
        });
        dialog.show();
    }

    // Fetches the file off the UI thread; the frame pack is then unpacked and listed (SaveFileRunnable).
    public static void saveAvatarFile(AvatarMakeActivity activity, DialogSaveFileBinding saveBinding, String url, String path, AlertDialog dialog, Context context, View view) {
        // An empty name shows the error and returns with the dialog still open; nothing is
        // fetched.
        if (TextUtils.isEmpty(saveBinding.textInputEditText.getText())) {
            saveBinding.textInputLayout.setError(stringDecrypt("", 73));
            saveBinding.textInputLayout.setErrorEnabled(true);
            return;
        }
        dialog.dismiss();
        String fileName = String.valueOf(saveBinding.textInputEditText.getText());
        // Built on the calling thread before the download starts, and given the chosen folder and
        // name.
        AvatarMakeActivity$3 callback = new AvatarMakeActivity$3(activity, saveBinding, dialog, path, context, fileName);
        CommonUtils.showLoadingDialog(context);
        new Thread(() -> {
            // try-with-resources closes both streams even when copying fails. FileOutputStream
            // truncates a file of the same name in that folder.
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(new File(path, fileName))) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Called with run(), so it executes on this worker thread once the file is
                // complete. The folder is passed relative to external storage, with the storage
                // root prefix cut off.
                new SaveFileRunnable(callback, path.substring(FileUtils.getExternalStoragePath().length()), saveBinding, context, url).run();
            } catch (Exception e) {
                // Network and file errors are only logged; the user gets no message.
                e.printStackTrace();
            }
            // Reached after success or failure, so the loading dialog closes on the UI thread
            // either way.
            activity.runOnUiThread(() -> CommonUtils.loadingDialog.dismiss());
        }).start();
    }

    public static void handleDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void launchPicker(ActivityResultLauncher launcher, View view) {
        launcher.launch(stringDecrypt("", 73));
    }

    // The photo under the frame.
    public static void handlePickResult(AvatarMakeActivity activity, Uri uri) {
        // A cancelled pick delivers null and leaves the current photo in place.
        if (uri != null) {
            activity.binding.image.setImageURI(uri);
        }
    }

    // A frame image of one's own.
    public static void onImagePicked(AvatarMakeActivity activity, Uri uri) {
        if (uri != null) {
            activity.binding.image2.setImageURI(uri);
        }
    }

    private void saveAvatar() {
        // A card that has not been laid out has width 0, and createBitmap rejects zero sizes, so
        // saving does nothing until layout.
        if (binding.card.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(binding.card.getWidth(), binding.card.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the card as it is on screen, so the photo and the frame are saved stacked in one
        // image.
        binding.card.draw(new Canvas(bitmap));
        String path = CommonUtils.saveBitmap(bitmap, File.separator + getString(R.string.app_name), System.currentTimeMillis() + ".png");
        // A null path shows a failure toast and skips the media scan.
        if (path == null) {
            Toast.makeText(context, stringDecrypt("", 73), Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan makes the new file visible to gallery apps. Its completion listener gets this
        // activity, the path and kind 1.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanCompleteListener(this, path, 1));
    }

    public static void onAvatarScanned(AvatarMakeActivity activity, String path, String scannedPath, Uri uri) {
        // The scan callback can arrive off the UI thread, so the toast is posted to it. The
        // message ends with the part of the path that substringBetween takes after the external
        // storage root.
        activity.runOnUiThread(() -> Toast.makeText(activity.context, stringDecrypt("", 73) + CommonUtils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show());
    }

    // The files of a folder, oldest first; none when it is missing.
    public static List<File> listFileSortByModifyTime(String path) {
        // listFiles returns null for a missing or unreadable folder, which becomes an empty list;
        // the isFile filter leaves out subfolders.
        File[] files = new File(path).listFiles(File::isFile);
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // Ascending by modification time, so the newest frame is last; List.sort is stable, so
        // equal times keep the order listFiles gave.
        list.sort(Comparator.comparingLong(File::lastModified));
        return list;
    }

    /**
     * These static accessors let other classes read and replace the current row map and reach the
     * shared list.
     */
    public static HashMap<String, Object> getItemMap(AvatarMakeActivity activity) {
        return activity.itemMap;
    }

    public static void setItemMap(AvatarMakeActivity activity, HashMap<String, Object> map) {
        activity.itemMap = map;
    }

    public static ArrayList<HashMap<String, Object>> getItemList(AvatarMakeActivity activity) {
        return activity.itemList;
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // For key 73 (0x49) the working key is 0x36 ^ 0x49 = 0x7F.
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
