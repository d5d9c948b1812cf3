/*
 * Lets the user pick an image, shows a pencil-sketch version of it and saves that version to
 * shared storage. The picker result flows into loadImage, which decodes the file, keeps a mutable
 * copy in the bitmap field and has Glide draw it through SketchTransformation into binding.img.
 * onSaveClick uses the field as a gate and then starts savePicture on a worker thread. savePicture
 * writes the displayed drawable to a file, has the media scanner index it, dismisses the loading
 * dialog and posts a toast to the UI thread.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.TransitionHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureSketchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import transformation.SketchTransformation;

/**
 * <p>图片素描化页面
 */
public class PictureSketchActivity extends BaseActivity<ActivityPictureSketchBinding> {

    /**
     * Set only after a successful decode in loadImage; onSaveClick uses it purely as a "has an
     * image been loaded" check, because savePicture reads the pixels from the ImageView instead.
     */
    private Bitmap bitmap = null;

    /**
     * Dark status-bar text and navigation icons are requested unless the configuration's uiMode
     * equals exactly 33.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        /* 沉浸式状态栏 */
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();

        setSupportActionBar(binding.toolbar);
        // Title, subtitle and every other literal in this class come from stringDecrypt with key
        // code 56.
        binding.ctl.setTitle(stringDecrypt("", 56));
        binding.ctl.setSubtitle(stringDecrypt("", 56));
        binding.toolbar.setNavigationOnClickListener(PictureSketchActivity.this::goBack);
        CommonUtils.setOutlineRadius(binding.linear, 10);

        /* 注册从相册获取图片的回调方法 */
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), PictureSketchActivity.this::loadImage);
        // registerForActivityResult must be called before the activity is started, so the launcher
        // is created during initialization and captured by this click lambda.
        binding.button1.setOnClickListener(view -> launchPicker(launcher, view));
        binding.button2.setOnClickListener(PictureSketchActivity.this::onSaveClick);
    }

    /**
     * <p>加载用户选择的图片
     *
     * @param uri 图片路径
     */
    public void loadImage(Uri uri) {
        if (uri != null) {
            // Begun before the card becomes visible so that the layout change falls inside the
            // transition.
            TransitionHelper.beginTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);

            /* 获取图片的路径 */
            String path = FileUtils.getPathFromUri(context, uri);
            Bitmap bmp = BitmapFactory.decodeFile(path);
            // If the file cannot be decoded the method returns here, leaving the card visible and
            // any earlier bitmap in place.
            if (bmp == null) return;
            // Both the field and Glide get this mutable ARGB_8888 copy, not the decoded original.
            bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            bitmap = bmp;

            // Disk caching is off for this request, and the sketch effect is a Glide
            // transformation, so the view shows the filtered result while the field keeps the
            // unfiltered copy.
            Glide.with(this)
                    .asBitmap()
                    .load(bmp)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(new RequestOptions()
                            .transform(new SketchTransformation()))
                    .into(binding.img);
        }
    }

    /**
     * <p>返回按钮点击事件
     *
     * @param view 返回按钮
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * <p>从相册中选择图片
     *
     * @param launcher 注册的回调函数
     * @param view     点击选择图片的按钮
     */
    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        // GetContent takes a MIME type filter as its input, here produced by stringDecrypt.
        launcher.launch(stringDecrypt("", 56));
    }

    /**
     * Each pair of characters becomes one byte, with the high nibble taken from the first
     * character's position in a lookup string and the low nibble from the second. The first byte
     * is XORed with 120 and each later byte with its already decoded predecessor and with keyCode
     * ^ 63, so key code 56 gives a running key of 7. Any exception is printed and an empty string
     * returned.
     */
    public static String stringDecrypt(String data, int keyCode) {
        try {
            // Integer division drops an odd trailing character.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            byte key = (byte) (keyCode ^ 63);
            bytes[0] = (byte) (bytes[0] ^ 120);
            for (int i = 1; i < len; i++) {
                // Each byte depends on its decoded predecessor, so the loop must run in ascending
                // order.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*  ***********************************************************************
     *                                                                        *
     *                          Save To Local Album                           *
     *                                                                        *
     * ***********************************************************************
     *                                                                        */

    /**
     * <p>保存图片按钮，判断是否有图片
     *
     * @param view 保存图片按钮
     */
    public void onSaveClick(View view) {
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 56), Toast.LENGTH_SHORT).show();
        } else {
            // Shown on the UI thread before the worker starts; both branches of savePicture
            // dismiss it.
            CommonUtils.showLoadingDialog(context);
            new Thread(this::savePicture).start();
        }
    }

    /**
     * <p>保存图片，添加到媒体库，最后发出toast提示
     */
    private void savePicture() {
        // Saves the bitmap currently drawn in binding.img, which is the sketched result, and the
        // cast needs Glide to have set a BitmapDrawable. The folder joins a decoded prefix, a
        // string resource and a decoded suffix, and the file name wraps the current time formatted
        // with a decoded pattern.
        String filePath = CommonUtils.saveBitmap(((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 56) + getString(2131886135) + stringDecrypt("", 56), stringDecrypt("", 56) + new SimpleDateFormat(stringDecrypt("", 56)).format(new Date()) + stringDecrypt("", 56));

        // A null path from saveBitmap means nothing was written, so only the dialog is dismissed
        // and no toast appears.
        if (filePath != null) {
            /*
             *  保存成功，通知媒体库扫描该图片
             *  filePath:保存的图片路径
             */
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, (path, uri) -> {
                // Runs once the scan completes and broadcasts an intent carrying the scanned
                // content uri.
                Intent mediaScanIntent = new Intent(stringDecrypt("", 56));
                mediaScanIntent.setData(uri);
                context.sendBroadcast(mediaScanIntent);
                CommonUtils.loadingDialog.dismiss();
                // Toasts must be shown on the UI thread, so the message is posted there.
                runOnUiThread(() -> showSavedToast(filePath));
            });
        } else {
            CommonUtils.loadingDialog.dismiss();
        }
    }

    /**
     * <p>显示保存成功的消息
     *
     * @param path 保存图片文件的路径
     */
    private void showSavedToast(String path) {
        // The message is a decoded prefix followed by the part of the path between the external
        // storage root and a decoded end marker.
        Toast.makeText(context, stringDecrypt("", 56) + CommonUtils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Repeats the steps of the scan-completed lambda for the given activity: it broadcasts with
     * the uri, dismisses the dialog, then posts the toast to that activity's UI thread.
     */
    public static void onSaveComplete(PictureSketchActivity activity, String filePath, String path, Uri uri) {
        Intent mediaScanIntent = new Intent(stringDecrypt("", 56));
        mediaScanIntent.setData(uri);
        activity.context.sendBroadcast(mediaScanIntent);
        CommonUtils.loadingDialog.dismiss();
        activity.runOnUiThread(() -> activity.showSavedToast(filePath));
    }
}
