/*
 * Picks an image, crops it to its centred square for the preview, and on save cuts that square
 * into a 3 x 3 grid on a background thread. The nine pieces go into a new folder, named by the
 * current time, under the app folder. savePictures writes them as PNGs and starts a media scan,
 * and handleError dismisses the dialog and shows an error's message.
 */
package com.fenvolin.tools.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.core.state.CallbackDispatcher;
import androidx.exifinterface.media.TransitionHelper;

import com.google.android.material.search.ClickDispatchListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureSketchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.dispatch.EventDispatcher;
import app.listener.RefreshListener;

/** Nine-grid: the picked image cut to a square and into 3 x 3 pieces, saved to a new folder. */
public class PictureNineActivity extends BaseActivity<ActivityPictureSketchBinding> {
    /**
     * The square crop, not the picked original, and null until a pick succeeds.
     */
    private Bitmap bitmap;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 64));
        binding.ctl.setSubtitle(stringDecrypt("", 64));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear, 10);
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new EventDispatcher(12, this));
        binding.button1.setOnClickListener(new PictureEditPickerClickListener(launcher, 2));
        binding.button2.setOnClickListener(new ClickDispatchListener(21, this));
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 64));
    }

    /** The picked image, cut to its centre square. */
    public static void onRefreshRequested(PictureNineActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap source = FileUtils.decodeSampledBitmap(FileUtils.getPathFromUri(activity.context, uri));
        if (source == null) {
            return;
        }
        // The side is the shorter edge and the offsets centre it: a 1200 x 900 image gives a side
        // of 900 taken from x 150, y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        activity.bitmap = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        TransitionHelper.beginTransition(activity.binding.getRoot());
        activity.binding.card.setVisibility(View.VISIBLE);
        activity.binding.img.setImageBitmap(activity.bitmap);
    }

    /** Save button: cuts the nine pieces and saves them in the background. */
    public static void handleClick(PictureNineActivity activity, View view) {
        if (activity.bitmap == null) {
            Toast.makeText(activity.context, stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.showLoadingDialog(activity.context);
        // Captured before the thread starts, so a later pick does not change the square being cut.
        Bitmap square = activity.bitmap;
        new Thread(() -> {
            // Integer division drops any remainder: a 1000 px square gives 333 px pieces, and its
            // last pixel row and column are left out.
            int piece = square.getWidth() / 3;
            ArrayList<Bitmap> pieces = new ArrayList<>(9);
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    // Pieces are added in row-major order, so a piece's index is row * 3 + column,
                    // and savePictures turns that order into file names 1 to 9.
                    pieces.add(Bitmap.createBitmap(square, column * piece, row * piece, piece, piece));
                }
            }
            // A new timestamp folder for each save keeps the nine files of every run apart.
            File folder = new File(FileUtils.getExternalStoragePath() + File.separator + activity.getString(R.string.app_name) + File.separator + System.currentTimeMillis());
            new RefreshListener(0, activity, pieces).accept(folder);
        }).start();
    }

    /** Writes the pieces into folder, numbered 1 to 9 row by row, and adds them to the gallery. */
    public static void savePictures(PictureNineActivity activity, File folder, ArrayList pieces) {
        // The paths are used only after every piece has been written, so a partial set is never
        // scanned.
        String[] paths = new String[pieces.size()];
        try {
            // An existing directory is reused, and when it is absent and mkdirs fails, the folder
            // path becomes the IOException's message.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException(folder.getPath());
            }
            for (int i = 0; i < pieces.size(); i++) {
                File file = new File(folder, (i + 1) + ".png");
                // try-with-resources closes each stream even when compress or the write throws,
                // and for PNG, which is lossless, the quality value of 100 is ignored.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) pieces.get(i)).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                paths[i] = file.getPath();
            }
        } catch (IOException e) {
            // The error is passed on from the UI thread, and the method returns, so no scan and no
            // success toast follows.
            activity.runOnUiThread(() -> new CallbackDispatcher(0, activity).accept(e));
            return;
        }
        // No scan callback is passed, so the success toast appears without waiting for the scan to
        // finish.
        MediaScannerConnection.scanFile(activity.context, paths, null, null);
        activity.runOnUiThread(() -> {
            CommonUtils.loadingDialog.dismiss();
            Toast.makeText(activity.context, stringDecrypt("", 64) + CommonUtils.substringBetween(folder.getPath(), FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * This changes the dialog and shows a toast, so it must be called on the UI thread.
     */
    public static void handleError(PictureNineActivity activity, Throwable error) {
        CommonUtils.loadingDialog.dismiss();
        Toast.makeText(activity.context, stringDecrypt("", 64) + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
