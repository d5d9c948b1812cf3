/*
 * Lets the user pick an image, uploads it as a multipart form and shows the formatted JSON reply,
 * which can then be copied to the clipboard. The picker result goes to loadImagePath, which only
 * records the file path in binding.path. uploadPicture reads that text back and builds a
 * FormRequest with one file part. Its callback strips a decoded suffix from the response and
 * pretty-prints it into binding.textview, which copyText later copies.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.TransitionHelper;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureUrlBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.io.File;

import http.FormRequest;
import kotlinx.coroutines.internal.JsonFormatter;

/**
 * <p>图片链接生成页面
 */
public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        /* 沉浸式状态栏 */
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();

        setSupportActionBar(binding.toolbar);
        // Literals here decode with key code 83, which gives stringDecrypt a running key of 83 ^
        // 101 = 54.
        binding.ctl.setTitle(stringDecrypt("", 83));
        binding.ctl.setSubtitle(stringDecrypt("", 83));
        binding.toolbar.setNavigationOnClickListener(PictureUrlActivity.this::goBack);
        CommonUtils.setOutlineRadius(binding.linear, 10);

        /* 注册从相册获取图片的回调方法 */
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), PictureUrlActivity.this::loadImagePath);
        binding.button1.setOnClickListener(view -> launchPicker(launcher, view));
        binding.button2.setOnClickListener(PictureUrlActivity.this::uploadPicture);
        binding.copy.setOnClickListener(PictureUrlActivity.this::copyText);
    }

    /**
     * <p>加载用户选择的图片
     *
     * @param uri 图片路径
     */
    public void loadImagePath(Uri uri) {
        if (uri != null) {
            TransitionHelper.beginTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // The path text is the only state carried from picking to uploading, and uploadPicture
            // treats empty text as "no image chosen".
            binding.path.setText(FileUtils.getPathFromUri(context, uri));
        }
    }

    /**
     * <p>上传图片，并获取url
     *
     * @param view 上传按钮
     */
    private void uploadPicture(View view) {
        // TextUtils.isEmpty treats null and zero-length text alike.
        if (TextUtils.isEmpty(binding.path.getText())) {
            Toast.makeText(context, stringDecrypt("", 83), Toast.LENGTH_SHORT).show();
        } else {
            CommonUtils.showLoadingDialog(context);

            // The endpoint url and the form field name are decoded literals. The part carries the
            // file's own name and a File built from the same path text.
            FormRequest request = new FormRequest();
            request.url = stringDecrypt("", 83);
            request.files.add(new FormRequest.FilePart(stringDecrypt("", 83), new File(String.valueOf(binding.path.getText())).getName(), new File(String.valueOf(this.binding.path.getText()))));

            // onSuccess and onError each dismiss the loading dialog shown above.
            request.build().execute(new ResultCallback(2) {

                @Override
                public void onSuccess(Object result) {
                    // The result is cast to String with no check; the local binding shadows the
                    // field but refers to the same object.
                    String data = (String) result;
                    final ActivityPictureUrlBinding binding = PictureUrlActivity.this.binding;
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        TransitionManager.beginDelayedTransition(PictureUrlActivity.this.binding.getRoot(), new AutoTransition());
                        // Every occurrence of the decoded suffix is removed before formatting, and
                        // a JsonSyntaxException is caught and printed, leaving the view's previous
                        // text.
                        binding.textview.setText(JsonFormatter.format(data.replace(decodeSuffix(), "")));
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                // Builds one byte from the first two characters via positions in a lookup string,
                // XORs it with 52 and returns it as text in a named charset. Any exception yields
                // an empty string.
                public static String decodeSuffix() {
                    try {
                        char[] chars = ("").toCharArray();
                        byte[] bytes = new byte[1];
                        for (int i = 0; i < 1; i++) {
                            bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
                        }
                        bytes[0] = (byte) (bytes[0] ^ 52);
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void onError(Exception e) {
                    // The error dialog shows the exception's toString before the loading dialog is
                    // dismissed.
                    CommonUtils.showConfirmDialog(context, "", e.toString());
                    CommonUtils.loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * <p>返回按钮点击事件
     *
     * @param view 返回按钮
     */
    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * <p>从相册中选择图片
     *
     * @param launcher 注册的回调函数
     * @param view     点击选择图片的按钮
     */
    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        // GetContent is launched with a decoded MIME type filter.
        launcher.launch(stringDecrypt("", 83));
    }

    /**
     * Each pair of characters maps to one byte through positions in a lookup string, and an odd
     * trailing character is dropped. The first byte is XORed with 88 and each later byte with its
     * decoded predecessor and keyCode ^ 101, so decoding must go left to right. Exceptions are
     * printed and an empty string returned.
     */
    public static String stringDecrypt(String data, int keyCode) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            byte key = (byte) (keyCode ^ 101);
            bytes[0] = (byte) (bytes[0] ^ 88);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * <p>复制文本
     *
     * @param view 复制按钮
     */
    private void copyText(View view) {
        // The service name is decoded, and the returned service is cast to ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 83));
        // Copies whatever binding.textview currently holds under a decoded label, then confirms
        // with a toast.
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 83), String.valueOf(binding.textview.getText()));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 83), Toast.LENGTH_SHORT).show();
    }
}
