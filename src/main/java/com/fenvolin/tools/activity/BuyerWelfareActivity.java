/*
 * Shows a remotely fetched image on a screen with refresh and save buttons. initActivity styles
 * the toolbar and bottom panel, loads the image once, and wires button1 to getImage and button2 to
 * a background save. getImage sends a GET request, parses the JSON body into a map via
 * WelfareMapToken and hands one entry's string to Glide on the UI thread. Saving reads the bitmap
 * back from the image view, writes it through CommonUtils, asks the media scanner to index it and
 * shows a toast. The shared CommonUtils.loadingDialog is dismissed at the end of each request or
 * save path, and all literal text comes from stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityBuyerWeifareBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;
import theme.ThemeColors;

public class BuyerWelfareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {


    private void getImage() {
        // The request is made only when CommonUtils.isNamedInterfaceUp() returns false; otherwise
        // nothing is fetched and the current image stays.
        if (!CommonUtils.isNamedInterfaceUp()) {
            HttpRequest2 request = androidx.appcompat.graphics.drawable.HttpRequestFactory.create(context);
            request.url = stringDecrypt("", 72);
            request.get().execute(new ResultCallback(2) {
                @Override
                public final void onSuccess(Object o) {
                    //成功回调
                    String s = (String) o;
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // WelfareMapToken supplies the generic HashMap<String, Object> type so
                        // Gson keeps the map's type arguments; a body that is not valid JSON
                        // throws JsonSyntaxException and is only logged.
                        HashMap<String, Object> data = new Gson().fromJson(s, new WelfareMapToken().getType());
                        // Glide is started on the main thread, and both caches are bypassed so
                        // each refresh downloads the image again instead of showing a cached copy
                        // from the same address.
                        runOnUiThread(() -> Glide.with(context)
                                .load(data.get(stringDecrypt("", 72)).toString())
                                .apply(new RequestOptions()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                )
                                .into(((ActivityBuyerWeifareBinding) binding).img));
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();

                    }

                }

                // A network failure only closes the dialog; the image view keeps whatever it
                // showed before.
                @Override
                public final void onFailure(Exception exception) {
                    //失败回调
                    CommonUtils.loadingDialog.dismiss();
                }
            });

        }
    }

    private void onBackClick(View view) {
        finish();
    }

    public void onRefreshClick(View view) {
        getImage();
    }

    private void showToast(String text) {
        // The message is a decoded prefix plus the part of the saved path that
        // CommonUtils.substringBetween takes after the external storage root.
        Toast.makeText(context, stringDecrypt("", 72) + CommonUtils.substringBetween(text, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }

    private void saveImage() {

        // Runs on the thread started by onSaveClick. Only a BitmapDrawable yields a bitmap; any
        // other drawable, or none, passes null. The folder is built around the app name and the
        // file name around the current date, formatted when the save runs.
        String imagePath = CommonUtils.saveBitmap(((ActivityBuyerWeifareBinding) binding).img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) ((ActivityBuyerWeifareBinding) binding).img.getDrawable()).getBitmap() : null,
                stringDecrypt("", 72) + getString(R.string.app_name) + stringDecrypt("", 72),
                stringDecrypt("", 72) + new SimpleDateFormat(stringDecrypt("", 72))
                        .format(new Date()) + stringDecrypt("", 72));

        if (imagePath != null) {
            // The scan finishes asynchronously, so the dialog is closed inside its callback rather
            // than after scanFile returns; the callback may run off the main thread, so the toast
            // is posted with runOnUiThread.
            MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, (path, uri) -> {

//                发送一个广播，让其他应用程序收集到这个消息，并处理
                Intent intent = new Intent(stringDecrypt("", 72));
                intent.setData(uri);
                context.sendBroadcast(intent);
                CommonUtils.loadingDialog.dismiss();

                runOnUiThread(() -> showToast(imagePath));

            });
        } else CommonUtils.loadingDialog.dismiss();

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status-bar text and navigation icons are used except when the uiMode value equals
        // exactly 33.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(((ActivityBuyerWeifareBinding) binding).toolbar)
                .statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33))
                .navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33))
                .init();
        ((ActivityBuyerWeifareBinding) binding).toolbar.setTitle(stringDecrypt("", 72));
        ((ActivityBuyerWeifareBinding) binding).toolbar.setSubtitle(stringDecrypt("", 72));

        setSupportActionBar(((ActivityBuyerWeifareBinding) binding).toolbar);
        // requireNonNull throws if setSupportActionBar left no action bar, so the home-as-up
        // settings are never applied to null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ((ActivityBuyerWeifareBinding) binding).toolbar.setNavigationOnClickListener(v -> onBackClick(v));


        // The bottom panel gets a rounded background in the theme's colorBackground, falling back
        // to R.color.dark_bg, and its outline is clipped with radius 10.
        CommonUtils.setRoundedBackground(context, ((ActivityBuyerWeifareBinding) binding).bottom, ThemeColors.resolveColor(context, android.R.attr.colorBackground, R.color.dark_bg), 3, 0, 0);
        CommonUtils.setOutlineRadius(((ActivityBuyerWeifareBinding) binding).bottom, 10);

        // The first image is requested as soon as the screen is set up; button1 repeats the same
        // request.
        getImage();

        ((ActivityBuyerWeifareBinding) binding).button1.setOnClickListener(v -> onRefreshClick(v));
        ((ActivityBuyerWeifareBinding) binding).button2.setOnClickListener(v -> onSaveClick(v));

    }

    private void onSaveClick(View view) {
        // The dialog is shown on the main thread before the work starts, and saveImage or its scan
        // callback dismisses it.
        CommonUtils.showLoadingDialog(context);
        new Thread(() -> saveImage()).start();
    }

    /**
     * Turns each pair of input characters into one byte, using their positions in the lookup
     * string as the high and low nibble. The first byte is XORed with 0x42, and each later byte
     * becomes the previous decoded byte XOR the raw byte XOR (secret ^ 0x27); with secret 72
     * (0x48) that mask is 0x6F. Any exception is logged and yields an empty string.
     */
    public static String stringDecrypt(String str1, int secret) {
        try {
            //拆分字符
            int len = str1.length() / 2;
            char[] str = str1.toCharArray();
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++) {
                byte s = (byte) ("".indexOf(str[2 * i]) << 4 | ("".indexOf(str[2 * i + 1])));
                b[i] = s;
            }

            //利用secret和key解密前缀
            byte secretByte = (byte) (secret ^ 0x27);
            byte byteKey = (byte) (b[0] ^ 0x42);
            b[0] = byteKey;

            //解码字符串
            for (int j = 1; j < len; j++) {
                // Each output byte depends on the one before it, so the bytes must be decoded
                // strictly left to right.
                byteKey = (byte) (byteKey ^ b[j] ^ secretByte);
                b[j] = byteKey;
            }
            return new String(b, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
