/*
 * Runs the merge off the UI thread from the two bitmaps the activity holds, sends progress back
 * through runOnUiThread every 20 rows, and then saves the result as a PNG and starts a media scan
 * of it. If saving returns null, the only other step is dismissing the loading dialog.
 */
package com.fenvolin.tools.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;

import com.fenvolin.tools.R;
import com.fenvolin.tools.utils.CommonUtils;

import java.io.File;

/**
 * The hidden-picture work: grey levels of the first picture are lifted into the upper half and
 * those of the second pressed into the lower half; each pixel then gets the alpha and grey that
 * look like the first over white and like the second over black. Progress goes to the screen's
 * bar; the result is saved and added to the gallery (CoverOrHiddenImageScanListener).
 */
public final class PictureHideActivity$1 implements Runnable {
    public static int flags;
    public final PictureHideActivity activity;

    public PictureHideActivity$1(PictureHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap surface = activity.surface;
        int width = surface.getWidth();
        int height = surface.getHeight();
        // The second picture is scaled to the first's size, so both pixel arrays share one index,
        // i = y * width + x.
        Bitmap hidden = Bitmap.createScaledBitmap(activity.hidden, width, height, true);
        int[] top = new int[width * height];
        int[] bottom = new int[width * height];
        surface.getPixels(top, 0, width, 0, 0, width, height);
        hidden.getPixels(bottom, 0, width, 0, 0, width, height);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int light = 128 + grey(top[i]) / 2;
                int dark = grey(bottom[i]) / 2;
                // Over black a pixel shows alpha*value/255, which equals dark, and over white it
                // adds 255 - alpha, which gives light. For example, greys 200 and 100 give light
                // 228, dark 50, alpha 77 and value 165, so the pixel shows about 50 on black and
                // 228 on white. Alpha is never below dark, so value stays at 255 or less, and the
                // max of 1 only avoids dividing by zero when light is 255 and dark is 0.
                int alpha = Math.max(1, 255 - light + dark);
                int value = Math.min(255, 255 * dark / alpha);
                out[i] = Color.argb(alpha, value, value, value);
            }
            // Progress is the fraction of rows done, sent every 20 rows and on the last row: a
            // height of 100 sends 0.01, then 0.21, and so on up to 1.0.
            if (y % 20 == 0 || y == height - 1) {
                activity.runOnUiThread(new ProgressRunnable(this, (y + 1) / (float) height));
            }
        }
        Bitmap result = Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
        String path = CommonUtils.saveBitmap(result, File.separator + activity.getString(R.string.app_name), System.currentTimeMillis() + ".png");
        if (path != null) {
            MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, new CoverOrHiddenImageScanListener(this, path, 1));
        } else {
            activity.runOnUiThread(() -> CommonUtils.loadingDialog.dismiss());
        }
    }

    /**
     * A weighted channel sum whose weights total 1000, so white maps to 255 and black maps to 0.
     */
    private static int grey(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    public static String decodeString(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            byte key = (byte) 0x2c;
            bytes[0] = (byte) (bytes[0] ^ 0x47);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
