/*
 * Shows an image that Glide loads from an address in the launching intent, with a name from the
 * intent as title, and saves it when the button is pressed. The save draws the image view into a
 * bitmap, writes it as a PNG through CommonUtils.saveBitmap and hands the file to the media
 * scanner. When the scan completes, onIconScanned reports the saved location in a toast. This
 * class's stringDecrypt uses the 0x38 and 3 constants, not the 0x36 and 0x64 ones.
 */
package com.fenvolin.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.search.ClickDispatchListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityIconMakerBinding;
import com.fenvolin.tools.activity.IconSearchActivity$1;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.File;

/** An app icon from the icon lists (name and picture address in the extras), saved as a picture. */
public class IconMakerActivity extends BaseActivity<ActivityIconMakerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // Both intent keys are produced by IconSearchActivity$1.decode; a missing extra yields
        // null.
        binding.ctl.setTitle(getIntent().getStringExtra(IconSearchActivity$1.decode("3635353021")));
        binding.ctl.setSubtitle(stringDecrypt("", 61));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Glide.with(this).load(getIntent().getStringExtra(IconSearchActivity$1.decode("312d39"))).into(binding.img);
        binding.fab.setOnClickListener(new ClickDispatchListener(3, this));
    }

    // Saves the icon as shown.
    public static void handleClick(IconMakerActivity activity, View view) {
        View img = activity.binding.img;
        // Before layout the view's size is 0, and createBitmap throws on a zero side, so a press
        // at that point does nothing.
        if (img.getWidth() == 0 || img.getHeight() == 0) {
            return;
        }
        // The bitmap matches the view's pixel size and keeps transparency. A 512 by 512 view, for
        // example, needs 512 * 512 * 4 = 1,048,576 bytes.
        Bitmap bitmap = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view captures the image as displayed, including any scaling, rather than the
        // downloaded file.
        img.draw(new Canvas(bitmap));
        // The file name is the current millisecond count with .png appended, placed in a folder
        // named after the app.
        String path = CommonUtils.saveBitmap(bitmap, File.separator + activity.getString(R.string.app_name), System.currentTimeMillis() + ".png");
        // A null path means the save failed: an error toast is shown and no scan is started.
        if (path == null) {
            Toast.makeText(activity.context, stringDecrypt("", 61), Toast.LENGTH_SHORT).show();
            return;
        }
        // A null MIME type array lets the scanner work the type out from the file extension.
        MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, new MediaScanCompleteListener(activity, path, 0));
    }

    public static void onIconScanned(IconMakerActivity activity, String path, String scannedPath, Uri uri) {
        // The scan callback does not run on the main thread, so the toast is posted with
        // runOnUiThread.
        activity.runOnUiThread(() -> Toast.makeText(activity.context, stringDecrypt("", 61) + CommonUtils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show());
    }

    // Undoes the hex encoding, then the XOR chain seeded by the key.
    public static String stringDecrypt(String encryptedData, int key) {
        try {
            int len = encryptedData.length() / 2;
            char[] chars = encryptedData.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int p1 = i * 2;
                int i1 = "".indexOf(chars[p1]) << 4;
                int i2 = "".indexOf(chars[p1 + 1]);
                bytes[i] = (byte) (i1 | i2);
            }
            // Key 61 gives b = 0x3D ^ 0x38 = 0x05. The first byte alone is XORed with 3, and every
            // later byte is XORed with b and the byte decoded before it.
            byte b = (byte) (key ^ 0x38);
            bytes[0] = (byte) (bytes[0] ^ 3);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ b);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
