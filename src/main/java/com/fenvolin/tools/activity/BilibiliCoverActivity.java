/*
 * Lets the user type an identifier and fetch a cover image for it, then save that image to device
 * storage. fetchCover appends the typed text to a request URL and sends it with the device's
 * default WebView user agent. It reads an image URL out of a nested JSON object and has Glide load
 * the picture into binding.img through BilibiliCoverTarget. The download button takes whatever
 * bitmap binding.img holds and saves it on a worker thread. Once the file is written, a
 * MediaScannerConnection scan calls back into onImageSaved. The static CommonUtils.loadingDialog
 * is shared state: it is shown before a fetch or save, and each failure branch here dismisses it.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityBilibiliCoverBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import http.HttpRequest2;

public class BilibiliCoverActivity extends BaseActivity<ActivityBilibiliCoverBinding> {
    /**
     * 初始化activity
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The value 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES. Dark status and
        // navigation icons are therefore used for every uiMode value except that exact
        // combination.
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        // Every visible string and URL part in this class comes from stringDecrypt with the key
        // argument 37.
        binding.ctl.setTitle(stringDecrypt("", 37));  // 设置title
        binding.ctl.setSubtitle(stringDecrypt("", 37));  // 设置subtitle
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);  // 导航栏返回按钮事件
        CommonUtils.setOutlineRadius(binding.linear, 10);  // 实现圆角

        binding.button1.setOnClickListener(this::fetchCover);
        binding.button2.setOnClickListener(this::onDownloadClick);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that fetchCover sets for empty input, so it disappears
                // on the next keystroke.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 导航返回
     *
     * @param v 点击的view
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onDownloadClick(View v) {
        // The dialog is shown on the UI thread before the worker starts, and saveImage or
        // onImageSaved must dismiss it.
        CommonUtils.showLoadingDialog(context);
        new Thread(() -> {
            saveImage();  // 保存图片
        }).start();
    }

    private void saveImage() {
        // If the ImageView holds no BitmapDrawable, for example before any cover has loaded, a
        // null bitmap is passed. A null path then takes the else branch below. The file name
        // embeds the current time formatted by SimpleDateFormat.
        String path = CommonUtils.saveBitmap(
                binding.img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) binding.img.getDrawable()).getBitmap() : null,
                stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37),
                stringDecrypt("", 37) + new SimpleDateFormat(stringDecrypt("", 37)).format(new Date()) + stringDecrypt("", 37)
        );  // 获取完整路径
        if (path != null) {
            // 更新媒体库
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{path},
                    null,
                    new MediaScanListener3(this, path)
            );
        } else {
            // There is nothing to scan when no path came back, so only the dialog is closed.
            CommonUtils.loadingDialog.dismiss();
        }
    }

    /**
     * Runs from the scan callback. It broadcasts an intent carrying the scanned URI, closes the
     * dialog, and posts the toast with runOnUiThread because the callback is not guaranteed to be
     * on the main thread.
     */
    public void onImageSaved(String path, String newPath, Uri uri) {
        // 通知图库更新
        Intent scannerIntent = new Intent(stringDecrypt("", 37));
        scannerIntent.setData(uri);
        context.sendBroadcast(scannerIntent);
        CommonUtils.loadingDialog.dismiss();
        runOnUiThread(() -> showToast(path));
    }

    private void showToast(String path) {
        // The toast appends the part of the saved path that CommonUtils.substringBetween cuts out
        // after the external storage root.
        Toast.makeText(context, stringDecrypt("", 37) + CommonUtils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * A static nested class that only forwards scan completion to the activity it holds, together
     * with the path captured at save time.
     */
    static class MediaScanListener3 implements MediaScannerConnection.OnScanCompletedListener {
        BilibiliCoverActivity activity;
        String path;

        public MediaScanListener3(BilibiliCoverActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        @Override
        public void onScanCompleted(String newPath, Uri uri) {
            activity.onImageSaved(path, newPath, uri);
        }
    }

    /**
     * 获取封面
     *
     * @param v 点击的view
     */
    public void fetchCover(View v) {
        // Empty input shows a field error and sends no request.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 37));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
            // The typed text is appended to the URL prefix unchanged, with no encoding.
            request.url = stringDecrypt("", 37) + binding.textInputEditText.getText();
            request.addHeader(
                    stringDecrypt("", 37),
                    WebSettings.getDefaultUserAgent(context)
            );
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public void onFailure(Exception e) {
                    // A failed request only closes the dialog and shows the user no message.
                    CommonUtils.loadingDialog.dismiss();
                }

                @Override
                public void onResponse(Object o) {
                    String s = (String) o;
                    try {
                        // The body must be a JSON object. Gson maps the nested object to its own
                        // map type, so it is serialized back to JSON and parsed again to get a
                        // HashMap.
                        HashMap<String, Object> map = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(decryptLiteral(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        RequestBuilder<Bitmap> request1 = Glide.with(context).asBitmap().load(String.valueOf(map1.get(decryptLiteral(""))));
                        request1.into(new BilibiliCoverTarget(new BilibiliCoverActivity$2(BilibiliCoverActivity.this), binding.img));
                    } catch (JsonSyntaxException | NullPointerException e) {
                        CommonUtils.loadingDialog.dismiss();
                        e.printStackTrace();
                    }
                }

                /**
                 * 解密回调中使用的字符串常量
                 */
                public static String decryptLiteral(String s) {
                    // Each pair of characters becomes one byte: the first character's index in a
                    // fixed alphabet gives the high nibble and the second gives the low nibble. An
                    // odd trailing character is ignored. The first byte is XORed with 0x51, and
                    // every later byte becomes the previous result XOR itself XOR 27. For example,
                    // bytes 0x10, 0x20 give 0x41, then 0x41^0x20^0x1B = 0x7A. Any exception is
                    // printed and an empty string is returned.
                    try {
                        int i = s.length() / 2;
                        char[] cs = s.toCharArray();
                        byte[] bs = new byte[i];
                        for (int i1 = 0; i1 < i; i1++) {
                            int i2 = i1 * 2;
                            int i3 = "".indexOf(cs[i2]) << 4;
                            bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
                        }
                        byte b = (byte) 27;
                        byte b1 = (byte) (bs[0] ^ 0x51);
                        bs[0] = b1;
                        for (int i1 = 1; i1 < i; i1++) {
                            b1 = (byte) (b1 ^ bs[i1] ^ b);
                            bs[i1] = b1;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
    }

    /**
     * 解密字符串常量
     */
    public static String stringDecrypt(String s, int i) {
        // Uses the same pair-to-byte step as decryptLiteral, but XORs the first byte with 0x28 and
        // chains later bytes with (i ^ 0x35). With i = 37 (0x25), that chain value is 0x10.
        // Failures print the trace and return an empty string.
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            byte b = (byte) (i ^ 0x35);
            byte b1 = (byte) (bs[0] ^ 0x28);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
