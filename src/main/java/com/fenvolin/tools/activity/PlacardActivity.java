/*
 * Lets the user type text, loads a bitmap through Glide from a string made of a decoded prefix
 * plus that text, and shows it in an image view. Saving then writes the displayed bitmap to
 * storage on a worker thread, scans the file into the media store and reports the saved path in a
 * toast. Both operations share the loading dialog held in CommonUtils: each shows it first and
 * dismisses it on completion or failure. initActivity wires the bars and title first, then the
 * listeners.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPlacardBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import target.BitmapTarget;

public class PlacardActivity extends BaseActivity<ActivityPlacardBinding> {

    private void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Font and navigation icons are dark for any uiMode other than 33, and light when it is
        // exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 95));
        binding.ctl.setSubtitle(stringDecrypt("", 95));
    }

    /**
     * The toolbar's save button calls this; all file work runs on a new thread so the UI thread is
     * not blocked while the bitmap is written.
     */
    private void onSaveClick(View view) {

        CommonUtils.showLoadingDialog(context);
        new Thread(() -> {
            // 保存图片到本地
            Bitmap bitmap = binding.img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) binding.img.getDrawable()).getBitmap() : null;
            String path = stringDecrypt("", 95)+getString(R.string.app_name)+stringDecrypt("", 95);
            // The timestamp is taken at save time, so each save gets its own file name unless two
            // saves share the same formatted time.
            String fileName = stringDecrypt("", 95)+new SimpleDateFormat(stringDecrypt("", 95)).format(new Date())+stringDecrypt("", 95);

            // A null result takes the else branch, which closes the dialog without any toast.
            String file = CommonUtils.saveBitmap(bitmap, path, fileName);
            if (file != null) {
                // 使MediaScanner服务扫描文件并把文件扫描加到图库中
                MediaScannerConnection.scanFile(context,
                        new String[]{file}, null,
                        (path1, uri) -> {
                            // This callback runs after scanning finishes, so the broadcast carries
                            // the media-store Uri that the scanner produced.
                            Intent i = new Intent(stringDecrypt("", 95));
                            i.setData(uri);
                            context.sendBroadcast(i);
                            CommonUtils.loadingDialog.dismiss();
                            runOnUiThread(()->{
                                // The toast must be posted to the UI thread because the scan
                                // callback does not run there.
                                Toast.makeText(context,stringDecrypt("", 95)+CommonUtils.substringBetween(file,FileUtils.getExternalStoragePath(),""),Toast.LENGTH_SHORT).show();
                            });
                        });
            } else {
                CommonUtils.loadingDialog.dismiss();
            }
        }).start();

    }


    private void initEvent() {

        binding.toolbar.setNavigationOnClickListener(v->{
            onBackPressed();
        });

        CommonUtils.setOutlineRadius(binding.linear,10);

        binding.button1.setOnClickListener(this::onGenerateClick);
        binding.button2.setOnClickListener(this::onSaveClick);
        // Only onTextChanged does work: any edit clears the error shown on the text layout.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
    }

    public void onGenerateClick(View view) {
        // Empty input shows a toast and sends no request, so the loading dialog is never opened.
        if(TextUtils.isEmpty(binding.textInputEditText.getText())){
            Toast.makeText(context,stringDecrypt("", 95),Toast.LENGTH_SHORT).show();
        }
        else {
            CommonUtils.showLoadingDialog(context);
            RequestBuilder<Bitmap> load = Glide.with(context).asBitmap().load(stringDecrypt("", 95) + binding.textInputEditText.getText());
            // The target is bound to the same image view it updates, and it replaces the default
            // resource handling.
            load.into(new BitmapTarget(binding.img) {
                @Override
                public final void setResource(Bitmap bitmap) {
                    // The dialog is dismissed and the image set only for a non-null bitmap.
                    if (bitmap != null) {
                        CommonUtils.loadingDialog.dismiss();
                        binding.img.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // The superclass handling runs first; the dialog is closed after it so a
                    // failed load does not leave it open.
                    super.onLoadFailed(errorDrawable);
                    CommonUtils.loadingDialog.dismiss();
                }
            });
        }
    }

    // Decodes two characters per byte, then undoes the XOR chaining of the bytes
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Each byte comes from two characters, so an odd trailing character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // The first character's position in the lookup string becomes the high nibble and
                // the second character's position the low nibble.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 95 (0x5F), mask = 0x5F ^ 0x7B = 0x24.
            byte mask = (byte) (key ^ 0x7b);
            byte current = (byte) (bytes[0] ^ 0x29);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each output byte is the previous output XOR the next input XOR the mask, e.g.
                // 0x10 ^ 0x30 ^ 0x24 = 0x04, so the bytes must be undone in order.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            // Any exception during decoding is printed, and the method returns an empty string in
            // its place.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Performs the same broadcast, dismiss and toast as the scan callback in onSaveClick, but
     * takes the activity as an explicit argument because it is static.
     */
    public static void onMediaScanned(PlacardActivity activity, String file, String path, android.net.Uri uri) {
        Intent i = new Intent(stringDecrypt("", 95));
        i.setData(uri);
        activity.context.sendBroadcast(i);
        CommonUtils.loadingDialog.dismiss();
        activity.runOnUiThread(() -> Toast.makeText(activity.context, stringDecrypt("", 95) + CommonUtils.substringBetween(file, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show());
    }
}
