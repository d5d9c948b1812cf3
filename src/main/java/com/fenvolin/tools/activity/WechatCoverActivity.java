/*
 * Screen that sends the typed text in an HTTP request, pulls an image address out of the response,
 * shows that image, and can save it to shared storage. The generate button handles the network
 * side: an empty field only raises the input error; otherwise the request runs asynchronously and
 * its success callback hands the extracted address to Glide, which fills the image view. The
 * download button writes whatever bitmap the image view holds on a background thread, has the
 * media scanner index the file and reports the saved path. The shared CommonUtils loading dialog
 * is closed on failures and at the end of saving.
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
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityWechatCoverBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import http.HttpRequest2;

public class WechatCoverActivity extends BaseActivity<ActivityWechatCoverBinding> {

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES, so dark bar icons are
        // used in every other configuration.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 13));
        binding.ctl.setSubtitle(stringDecrypt("", 13));
        binding.toolbar.setNavigationOnClickListener((v) -> handleNavigationClick(v));
        CommonUtils.setOutlineRadius(binding.linear, 10);
        binding.button1.setOnClickListener((v) -> handleGenerateClick(v));
        binding.button2.setOnClickListener((v) -> handleDownloadClick(v));
        // Typing clears the error left by an earlier empty submission.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void handleNavigationClick(View view) {
        onBackPressed();
    }
    public void handleGenerateClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 13));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            http.HttpRequest2 httpRequest2 =  androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
            httpRequest2.content = String.valueOf (binding.textInputEditText.getText());
            // The field text becomes the request content and the device's default WebView user
            // agent goes in a header.
            httpRequest2.setHeader(stringDecrypt("",13), WebSettings.getDefaultUserAgent(context));
            httpRequest2.execute().enqueue(new ResultCallback(2) {
                @Override
                public void onSuccess(Object result) {
                    String resultString = (String) result;
                    // The text between two markers in the response is taken as the image address;
                    // an empty result means no image, so the dialog is closed and a toast shown
                    // instead of loading.
                    String str = CommonUtils.substringBetween(resultString, decodeString(""), decodeString(""));
                    if (TextUtils.isEmpty(str)) {
                        CommonUtils.loadingDialog.dismiss();
                        Toast.makeText(context, decodeString(""), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Glide fetches the address as a Bitmap and delivers it to CoverBitmapTarget
                    // with the image view that the download button later reads.
                    RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(str);
                    request.into(new CoverBitmapTarget(WechatCoverActivity.this, binding.img));
                }

                // Decodes a hex-encoded string with a chained XOR key.
                public static String decodeString(String code) {
                    // Each pair of input characters forms one byte, high nibble from the first
                    // character's position in the lookup alphabet and low nibble from the second;
                    // an odd trailing character is dropped. The first byte is XORed with 0x10 and
                    // each later byte with the previous decoded byte and the fixed key 30. Any
                    // exception is printed and yields an empty string.
                    try {
                        byte[] codeByte = new byte[code.length() / 2];
                        int length = codeByte.length;
                        char[] charCode = code.toCharArray();
                        for (int i = 0; i < length; i++) {
                            codeByte[i] = (byte) ((("".indexOf(charCode[i * 2]) << 4) | "".indexOf(charCode[(i * 2) + 1])));
                        }
                        byte b = (byte) 30;
                        byte previous = (byte) (codeByte[0] ^ 0x10);
                        codeByte[0] = previous;
                        for (int i = 1; i < length; i++) {
                            previous = (byte) (previous ^ codeByte[i] ^ b);
                            codeByte[i] = previous;
                        }
                        return new String(codeByte, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    CommonUtils.loadingDialog.dismiss();
                }
            });

        }
    }
    private void handleDownloadClick(View view) {
        // The dialog appears on the UI thread before file work moves off it.
        CommonUtils.showLoadingDialog(context);
        new Thread(() -> saveImageToGallery()).start();
    }



    private void saveImageToGallery() {
        // A bitmap is passed only when the view holds a BitmapDrawable, otherwise null; the folder
        // wraps a string resource and the file name embeds the current time.
        String stringPath = CommonUtils.saveBitmap(binding.img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) binding.img.getDrawable()).getBitmap() : null, stringDecrypt("", 13) + getString(2131886135) + stringDecrypt("", 13), stringDecrypt("", 13) + (new SimpleDateFormat(stringDecrypt("", 13)).format(new Date())) + stringDecrypt("", 13));
        // A null path means nothing was saved, so no scan starts.
        if (stringPath != null) {
            MediaScannerConnection.scanFile(context, new String[]{stringPath}, null, (path, uri) -> onImageScanned(stringPath, path, uri));
        } else {
            CommonUtils.loadingDialog.dismiss();
        }
    }

    public void onImageScanned(String stringPath, String path, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 13));
        intent.setData(uri);
        context.sendBroadcast(intent);
        CommonUtils.loadingDialog.dismiss();
        // runOnUiThread is needed because the scanner callback may arrive off the UI thread.
        runOnUiThread(() ->  showResultToast(stringPath));
    }

    public void showResultToast(String stringPath) {
        // Shows only the part of the saved path after the external storage root.
        Toast.makeText(context, stringDecrypt("", 13) + CommonUtils.substringBetween(stringPath, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }


    // Decodes a hex-encoded string with a chained XOR key.
    public static String stringDecrypt(String code, int shou) {
        // Same pair-to-byte step as the callback's decoder, but the first byte is XORed with 0x55
        // and the chain key is shou ^ 8; callers here pass 13, giving key 13 ^ 8 = 5. Exceptions
        // are printed and yield an empty string.
        try {
            byte[] codeByte = new byte[code.length() / 2];
            int length = codeByte.length;
            char[] charCode = code.toCharArray();
            for (int i = 0; i < length; i++) {
                codeByte[i] = (byte) ((("".indexOf(charCode[i * 2]) << 4) | "".indexOf(charCode[(i * 2) + 1])));
            }
            byte b = (byte) (shou ^ 8);
            byte previous = (byte) (codeByte[0] ^ 0x55);
            codeByte[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ codeByte[i] ^ b);
                codeByte[i] = previous;
            }
            return new String(codeByte, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
