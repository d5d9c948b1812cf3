/*
 * Picks an image, builds a text mosaic of it on the UI thread when the draw button is used, and
 * saves the mosaic as a PNG in the background. startDownload sets source and clears bitmap,
 * onTextClick reads source, the typed text and the slider and then fills bitmap, and handleClick
 * saves only bitmap. After each pick, a result must therefore be drawn before anything can be
 * saved. The saved file is scanned into the media store, and its Uri is broadcast before the
 * location is shown.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ScreenCallbackDispatcher;
import androidx.exifinterface.media.TransitionHelper;

import com.google.android.material.search.ClickDispatchListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureTextBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.File;

/**
 * Text picture: the picked image drawn again with the typed text, one character per cell of the
 * chosen size, each in the colour of the image at that cell.
 */
public class PictureTextActivity extends BaseActivity<ActivityPictureTextBinding> {
    /**
     * The decoded pick, while bitmap holds the text picture drawn from it, or null when no result
     * matches the current pick.
     */
    private Bitmap source;
    private Bitmap bitmap;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 63));
        binding.ctl.setSubtitle(stringDecrypt("", 63));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear, 10);
        binding.textInputLayout.setHint(stringDecrypt("", 63));
        binding.seekbar.setLabelFormatter(PictureTextActivity::formatSliderLabel);
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ScreenCallbackDispatcher(17, this));
        binding.button1.setOnClickListener(new PictureLauncherListener(launcher, 1));
        binding.button2.setOnClickListener(new ActivityClickListener(24, this));
        binding.button3.setOnClickListener(new ClickDispatchListener(22, this));
    }

    /**
     * Drops the fraction, so 24.7 becomes 24, the same truncation the int cast applies to the cell
     * size.
     */
    public static String formatSliderLabel(float value) {
        return String.valueOf((int) value);
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 63));
    }

    /** The picked image. */
    public static void startDownload(PictureTextActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        // decodeSampledBitmap may return null, and onTextClick's null check then stops with a
        // message.
        activity.source = FileUtils.decodeSampledBitmap(FileUtils.getPathFromUri(activity.context, uri));
        // Cleared so that a result drawn from an earlier image cannot be saved.
        activity.bitmap = null;
        TransitionHelper.beginTransition(activity.binding.getRoot());
        activity.binding.card.setVisibility(View.VISIBLE);
        activity.binding.img.setImageBitmap(activity.source);
    }

    /** Draws the text picture; the slider gives the cell size in pixels. */
    public static void onTextClick(PictureTextActivity activity, View view) {
        String text = String.valueOf(activity.binding.textInputEditText.getText());
        // Both an image and non-empty text are needed, and the text is read before this check but
        // used only after it.
        if (activity.source == null || TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
            Toast.makeText(activity.context, stringDecrypt("", 63), Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap source = activity.source;
        int cell = (int) activity.binding.seekbar.getValue();
        // The output has the source's size, so pixel reads and text drawing share one coordinate
        // system.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Cells are drawn only where a whole cell fits, so any strip at the right or bottom edge
        // stays white: a width of 1000 with a cell of 30 gives 33 columns and a 10 px white strip.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size equals the cell size, and a baseline at 0.85 of the cell keeps most of
        // each glyph's height inside its cell.
        paint.setTextSize(cell);
        paint.setTextAlign(Paint.Align.CENTER);
        int next = 0;
        for (int y = 0; y + cell <= source.getHeight(); y += cell) {
            for (int x = 0; x + cell <= source.getWidth(); x += cell) {
                // Each character takes the colour of the source pixel at the centre of its cell.
                paint.setColor(source.getPixel(x + cell / 2, y + cell / 2));
                // Stepping by code points keeps a surrogate pair, such as many emoji, together in
                // one cell.
                int end = text.offsetByCodePoints(next, 1);
                canvas.drawText(text, next, end, x + cell / 2f, y + cell * 0.85f, paint);
                // The index wraps to 0 after the last character and is not reset for each row, so
                // the text "ab" gives a, b, a, b across the grid, row after row.
                next = end < text.length() ? end : 0;
            }
        }
        activity.bitmap = result;
        activity.binding.img.setImageBitmap(result);
    }

    /** Save button. */
    public static void handleClick(PictureTextActivity activity, View view) {
        if (activity.bitmap == null) {
            Toast.makeText(activity.context, stringDecrypt("", 63), Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.showLoadingDialog(activity.context);
        // The worker thread reads activity.bitmap, names the file with a millisecond timestamp,
        // and on a null path only dismisses the dialog.
        new Thread(() -> {
            String path = CommonUtils.saveBitmap(activity.bitmap, File.separator + activity.getString(R.string.app_name), System.currentTimeMillis() + ".png");
            if (path == null) {
                activity.runOnUiThread(() -> CommonUtils.loadingDialog.dismiss());
                return;
            }
            // The scan callback puts the scanned Uri in a broadcast and then posts the dialog and
            // toast changes to the UI thread.
            MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, (scanned, uri) -> {
                Intent intent = new Intent(stringDecrypt("", 63));
                intent.setData(uri);
                activity.context.sendBroadcast(intent);
                activity.runOnUiThread(() -> {
                    CommonUtils.loadingDialog.dismiss();
                    Toast.makeText(activity.context, stringDecrypt("", 63) + CommonUtils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
                });
            });
        }).start();
    }
}
