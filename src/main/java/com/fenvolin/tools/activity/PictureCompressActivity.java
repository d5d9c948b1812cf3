/*
 * Lets the user pick an image, previews it, and encodes the full-resolution file again as a JPEG
 * in the app's folder on external storage. onImageSelected stores the picked file's path in path,
 * and onViewClick reads it later, so nothing can be compressed until a pick has set it. The
 * encoding runs on a new thread, and every dialog or toast change is posted back with
 * runOnUiThread. The handlers are static and receive the activity as an argument.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.TransitionHelper;

import com.google.android.material.search.ScreenClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureSketchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.dispatch.CallbackDispatcher;

/** Picture compression: pick an image and save it again as a JPEG at quality 60. */
public class PictureCompressActivity extends BaseActivity<ActivityPictureSketchBinding> {
    private static final int QUALITY = 60;
    private String path;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 58));
        binding.ctl.setSubtitle(stringDecrypt("", 58));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear, 10);
        // GetContent delivers the chosen Uri to the callback given here, or null if the picker is
        // cancelled.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackDispatcher(9, this));
        binding.button1.setOnClickListener(new LauncherClickListener(launcher, 1));
        binding.button2.setOnClickListener(new ScreenClickDispatcher(17, this));
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 58));
    }

    public static void onImageSelected(PictureCompressActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        // The Uri is turned into a file path because the compress step opens the file directly
        // with decodeFile rather than through a content resolver.
        activity.path = FileUtils.getPathFromUri(activity.context, uri);
        TransitionHelper.beginTransition(activity.binding.getRoot());
        activity.binding.card.setVisibility(View.VISIBLE);
        // The preview uses a sampled decode, while compression decodes the file again at full
        // size, so the preview's size has no effect on the output.
        activity.binding.img.setImageBitmap(FileUtils.decodeSampledBitmap(activity.path));
    }

    /** Compress button: writes the JPEG in the background, then tells the old and new size and where. */
    public static void onViewClick(PictureCompressActivity activity, View view) {
        // Clicking before any image is picked only shows a message.
        if (activity.path == null) {
            Toast.makeText(activity.context, stringDecrypt("", 58), Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.showLoadingDialog(activity.context);
        // Copying path before the thread starts means a new pick during compression does not
        // change which file is read or whose size is reported.
        String source = activity.path;
        new Thread(() -> {
            String folder = FileUtils.getExternalStoragePath() + File.separator + activity.getString(R.string.app_name);
            FileUtils.mkdirsIfMissing(folder);
            File out = new File(folder, System.currentTimeMillis() + ".jpg");
            // decodeFile returns null for a file it cannot read, and compress then throws a
            // NullPointerException, which the RuntimeException branch catches.
            Bitmap bitmap = BitmapFactory.decodeFile(source);
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> {
                    CommonUtils.loadingDialog.dismiss();
                    Toast.makeText(activity.context, stringDecrypt("", 58), Toast.LENGTH_SHORT).show();
                });
                // Returning here skips the media scan, so a failed write is never reported as a
                // saved file.
                return;
            }
            // Scanning adds the new JPEG to the media store, and the callback puts the scanned uri
            // in a broadcast before the result is shown.
            MediaScannerConnection.scanFile(activity.context, new String[]{out.getPath()}, null, (scanned, uri) -> {
                Intent intent = new Intent(stringDecrypt("", 58));
                intent.setData(uri);
                activity.context.sendBroadcast(intent);
                activity.runOnUiThread(() -> {
                    CommonUtils.loadingDialog.dismiss();
                    // The message gives the source file's formatted length, then the output's
                    // formatted length, then the part of the output path that substringBetween
                    // takes after the external storage root.
                    Toast.makeText(activity.context, CommonUtils.formatFileSize(new File(source).length()) + stringDecrypt("", 58) + CommonUtils.formatFileSize(out.length()) + stringDecrypt("", 58) + CommonUtils.substringBetween(out.getPath(), FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_LONG).show();
                });
            });
        }).start();
    }
}
