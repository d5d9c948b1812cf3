/*
 * Enhances a picked photo in the background and lets the user save the result to shared storage.
 * The GetContent picker hands its Uri to onImageSelected, which decodes a sampled bitmap, runs
 * enhance on a worker thread and shows the result. enhance estimates the local background with two
 * passes of maxFilter and hands it, with the source, to ImageFilter. The result is kept in the
 * bitmap field, which the save button writes out as a PNG, has scanned into the media store and
 * reports in a snackbar.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.TransitionHelper;

import com.google.android.material.search.ScreenClickDispatcher;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.oblabex.pianoview.utils.PianoDispatchTask;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureSketchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ImageFilter;

import java.io.File;

import app.dispatch.CallbackDispatcher;
import app.listener.PixelMapper;

/**
 * Clarity for photos of pages: each pixel is divided by the brightest colour around it, which
 * turns the uneven paper white and keeps the writing dark.
 */
public class PictureClarityActivity extends BaseActivity<ActivityPictureSketchBinding> {
    /**
     * The last enhanced picture, set only on the UI thread; it is null until one is made, which
     * the save button checks.
     */
    private Bitmap bitmap;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 59));
        binding.ctl.setSubtitle(stringDecrypt("", 59));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear, 10);
        // registerForActivityResult has to run before the activity is started, which is why the
        // launcher is made during setup rather than on click.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackDispatcher(8, this));
        binding.button1.setOnClickListener(new LauncherClickListener(launcher, 0));
        binding.button2.setOnClickListener(new ScreenClickDispatcher(16, this));
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        // The argument is GetContent's input, the MIME type filter for the picker.
        launcher.launch(stringDecrypt("", 59));
    }

    public static void onImageSelected(PictureClarityActivity activity, Uri uri) {
        // GetContent delivers null when the picker is dismissed without a choice.
        if (uri == null) {
            return;
        }
        Bitmap source = FileUtils.decodeSampledBitmap(FileUtils.getPathFromUri(activity.context, uri));
        // An unreadable file gives no bitmap; nothing changes then, and any earlier result stays
        // in place.
        if (source == null) {
            return;
        }
        CommonUtils.showLoadingDialog(activity.context);
        // enhance reads every pixel many times, so it runs off the UI thread; only the dialog and
        // the views are touched back on the UI thread.
        new Thread(() -> {
            Bitmap result = enhance(source);
            activity.runOnUiThread(() -> {
                CommonUtils.loadingDialog.dismiss();
                activity.bitmap = result;
                TransitionHelper.beginTransition(activity.binding.getRoot());
                activity.binding.card.setVisibility(View.VISIBLE);
                activity.binding.img.setImageBitmap(result);
            });
        }).start();
    }

    private static Bitmap enhance(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The background is the brightest colour within a window of about 1/50 of the picture.
        int radius = Math.max(3, Math.max(width, height) / 100);
        // A row pass followed by a column pass over its output gives the maximum over a (2r + 1)
        // square at 2(2r + 1) reads per pixel instead of (2r + 1)², e.g. 162 rather than 6561 for
        // r = 40.
        int[] background = maxFilter(maxFilter(pixels, width, height, radius, true), width, height, radius, false);
        int[] out = new int[width * height];
        // out is handed to PixelMapper together with the source and the width, and is read back as
        // the result after ImageFilter.apply returns.
        ImageFilter.apply(Bitmap.createBitmap(background, width, height, Bitmap.Config.ARGB_8888), new PixelMapper(width, source, out));
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Per channel maximum over a line of 2 * radius + 1 pixels, along rows or along columns. */
    private static int[] maxFilter(int[] in, int width, int height, int radius, boolean rows) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = 0, g = 0, b = 0;
                for (int d = -radius; d <= radius; d++) {
                    int xx = rows ? x + d : x;
                    int yy = rows ? y : y + d;
                    // Samples outside the picture are skipped, so the window shrinks at the edges
                    // instead of counting black.
                    if (xx < 0 || yy < 0 || xx >= width || yy >= height) {
                        continue;
                    }
                    int c = in[yy * width + xx];
                    // Channels are maximised separately, so one output pixel may mix channels from
                    // different pixels; alpha is dropped and the output is opaque.
                    r = Math.max(r, Color.red(c));
                    g = Math.max(g, Color.green(c));
                    b = Math.max(b, Color.blue(c));
                }
                out[y * width + x] = Color.rgb(r, g, b);
            }
        }
        return out;
    }

    /** Save button. */
    public static void onViewClick(PictureClarityActivity activity, View view) {
        if (activity.bitmap == null) {
            Toast.makeText(activity.context, stringDecrypt("", 59), Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.showLoadingDialog(activity.context);
        new Thread(() -> {
            // Files are named by the current time in milliseconds, so repeated saves get distinct
            // names unless they fall in the same millisecond.
            String path = CommonUtils.saveBitmap(activity.bitmap, File.separator + activity.getString(R.string.app_name), System.currentTimeMillis() + ".png");
            // A failed save only closes the loading dialog, with no message.
            if (path == null) {
                activity.runOnUiThread(() -> CommonUtils.loadingDialog.dismiss());
                return;
            }
            // Once the scanner has indexed the file, its content Uri goes out in a broadcast, and
            // the report is posted back to the UI thread.
            MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, (scanned, uri) -> {
                Intent intent = new Intent(stringDecrypt("", 59));
                intent.setData(uri);
                activity.context.sendBroadcast(intent);
                activity.runOnUiThread(new PianoDispatchTask(6, activity, path));
            });
        }).start();
    }

    /** Saved: tells where, in a snackbar. */
    public static void handlePath(PictureClarityActivity activity, String path) {
        CommonUtils.loadingDialog.dismiss();
        // The message shows the path as cut by substringBetween against the external storage root.
        Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 59) + CommonUtils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Snackbar.LENGTH_LONG);
        snackbar.setAction(stringDecrypt("", 59), new ViewClickDispatcher(1));
        snackbar.show();
    }

    /** The snackbar's action only closes it. */
    public static void onClarityClicked(View view) {
    }
}
