/*
 * Lets the user pick an image, converts it to grey at once on the UI thread, and saves the grey
 * result as a PNG on a background thread. onImagePicked fills the bitmap field, and handleClick
 * refuses to save while that field is null. After saving, the file is scanned into the media
 * store, and onGreyScanned takes a scanned Uri, broadcasts it and reports where the file went.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.TransitionHelper;

import com.google.android.material.search.ClickDispatchListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.MediaScanCompleteListener;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureSketchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ImageFilter;

import java.io.File;

import app.dispatch.EventDispatcher;
import app.dispatch.GrayscaleFilter;

/** Greyscale picture: pick an image, see it in grey (mean of its channels), save it to the gallery. */
public class PictureGreyActivity extends BaseActivity<ActivityPictureSketchBinding> {
    /**
     * The grey picture, not the picked original, and null until an image has been picked and
     * decoded.
     */
    private Bitmap bitmap;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 57));
        binding.ctl.setSubtitle(stringDecrypt("", 57));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear, 10);
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new EventDispatcher(11, this));
        binding.button1.setOnClickListener(new PictureEditPickerClickListener(launcher, 0));
        binding.button2.setOnClickListener(new ClickDispatchListener(19, this));
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 57));
    }

    public static void onImagePicked(PictureGreyActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        // The decode can return null for an unreadable file, and the screen is then left
        // unchanged.
        Bitmap source = FileUtils.decodeSampledBitmap(FileUtils.getPathFromUri(activity.context, uri));
        if (source == null) {
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // createBitmap reads exactly width * height ints from this array with a row stride of
        // width, so the array must match in size: a 1000 x 750 image needs 750,000 ints.
        int[] pixels = new int[width * height];
        ImageFilter.apply(source, new GrayscaleFilter(width, 0, pixels));
        // The result is a new ARGB_8888 bitmap built from the filled array.
        activity.bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        TransitionHelper.beginTransition(activity.binding.getRoot());
        activity.binding.card.setVisibility(View.VISIBLE);
        activity.binding.img.setImageBitmap(activity.bitmap);
    }

    /** Save button: writes the grey picture to the gallery folder in the background. */
    public static void handleClick(PictureGreyActivity activity, View view) {
        if (activity.bitmap == null) {
            Toast.makeText(activity.context, stringDecrypt("", 57), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed right away if saveBitmap returns null, and on success it is left
        // for the scan step.
        CommonUtils.showLoadingDialog(activity.context);
        new Thread(() -> {
            // saveBitmap gets a folder named after the app and a PNG name made from a millisecond
            // timestamp, and it returns the saved path or null.
            String path = CommonUtils.saveBitmap(activity.bitmap, File.separator + activity.getString(R.string.app_name), System.currentTimeMillis() + ".png");
            if (path != null) {
                MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, new MediaScanCompleteListener(activity, path, 2));
            } else {
                activity.runOnUiThread(() -> CommonUtils.loadingDialog.dismiss());
            }
        }).start();
    }

    /**
     * This runs from a scan callback that may not be on the UI thread, so the dialog and the toast
     * are posted with runOnUiThread, and the path argument, not scannedPath, forms the message.
     */
    public static void onGreyScanned(PictureGreyActivity activity, String path, String scannedPath, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 57));
        intent.setData(uri);
        activity.context.sendBroadcast(intent);
        activity.runOnUiThread(() -> {
            CommonUtils.loadingDialog.dismiss();
            Toast.makeText(activity.context, stringDecrypt("", 57) + CommonUtils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
        });
    }
}
