/*
 * Builds a single-colour picture from three sliders and saves it. Every slider change repaints the
 * preview card from color(), and the make button fills a screen-sized bitmap with the same colour
 * and saves it as a PNG on a worker thread. After scanning, onImageSaved broadcasts the file's Uri
 * and posts a task to the UI thread, and applyPath closes the loading dialog and shows where the
 * file went.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.oblabex.pianoview.utils.AppInfo;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureColorMakeBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.File;

/** Plain-colour picture: choose red, green and blue, save a picture of that colour at screen size. */
public class PictureColorMakeActivity extends BaseActivity<ActivityPictureColorMakeBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 61));
        binding.ctl.setSubtitle(stringDecrypt("", 61));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear, 10);
        for (Slider slider : new Slider[]{binding.seekbar1, binding.seekbar2, binding.seekbar3}) {
            slider.setLabelFormatter(PictureColorMakeActivity::formatSliderLabel);
            // All three sliders share one listener that recomputes the whole colour, so the
            // preview always matches the current three values.
            slider.addOnChangeListener((s, value, fromUser) -> binding.card.setCardBackgroundColor(color()));
        }
        // Paints the preview once for the sliders' starting values, before any change event
        // arrives.
        binding.card.setCardBackgroundColor(color());
        binding.button1.setOnClickListener(new ActivityClickListener(23, this));
    }

    private int color() {
        // Values are truncated to int, e.g. 127.9 becomes 127, matching what formatSliderLabel
        // shows.
        return Color.rgb((int) binding.seekbar1.getValue(), (int) binding.seekbar2.getValue(), (int) binding.seekbar3.getValue());
    }

    public static String formatSliderLabel(float value) {
        return String.valueOf((int) value);
    }

    /** Make button: saves the picture in the background. */
    public static void onMakeClick(PictureColorMakeActivity activity, View view) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // One bitmap pixel per screen pixel at four bytes each, e.g. 1080 × 2400 takes about 10
        // MB.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        // The colour is read here on the UI thread, so later slider moves do not change a save
        // that is already running.
        bitmap.eraseColor(activity.color());
        CommonUtils.showLoadingDialog(activity.context);
        new Thread(() -> {
            // Files are named by the current time in milliseconds, as in the other save screens.
            String path = CommonUtils.saveBitmap(bitmap, File.separator + activity.getString(R.string.app_name), System.currentTimeMillis() + ".png");
            if (path != null) {
                MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, new ImageSaveScanListener(activity, path, 1));
            } else {
                // A failed save only closes the dialog, with no message.
                activity.runOnUiThread(() -> CommonUtils.loadingDialog.dismiss());
            }
        }).start();
    }

    public static void onImageSaved(PictureColorMakeActivity activity, String path, String scannedPath, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 61));
        intent.setData(uri);
        activity.context.sendBroadcast(intent);
        activity.runOnUiThread(new AppInfo(5, activity, path));
    }

    /** Saved: tells where. */
    public static void applyPath(PictureColorMakeActivity activity, String path) {
        CommonUtils.loadingDialog.dismiss();
        Toast.makeText(activity.context, stringDecrypt("", 61) + CommonUtils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }
}
