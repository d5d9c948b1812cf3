/*
 * Lets the user pick a file through the system content picker, shows its resolved path in a card,
 * then copies its audio track with AudioExtractor into a folder under external storage named after
 * the app, on a background thread. The output name joins a SimpleDateFormat timestamp of the
 * current time with fixed text. After a successful extraction the file goes to
 * MediaScannerConnection, whose callback sends an index broadcast and shows a Snackbar. A
 * CommonUtils loading dialog covers the work and is dismissed on success, on a false result and on
 * IOException. All UI text comes from stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.LayoutChangeAnimator;

import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityExtractAudioBinding;
import com.fenvolin.tools.utils.AudioExtractor;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExtractAudioActivity extends BaseActivity<ActivityExtractAudioBinding> {

    /**
     * Serves as the Snackbar action listener, so tapping the action adds nothing beyond the
     * Snackbar's own handling.
     */
    private static void noOp(View view) {
    }

    /**
     * Called from the MediaScannerConnection callback rather than the main thread, so the Snackbar
     * is posted through runOnUiThread; the scanner's uri becomes the broadcast data and fileName
     * is shown in the message.
     */
    public void onExtractFinished(String fileName, String outPath, Uri uri) {
        // 更新媒体文件索引
        Intent mediaIndexIntent = new Intent(stringDecrypt("", 83));
        mediaIndexIntent.setData(uri);
        this.context.sendBroadcast(mediaIndexIntent);
        CommonUtils.loadingDialog.dismiss();
        runOnUiThread(() -> {
            Snackbar make = Snackbar.make(binding.getRoot(), stringDecrypt("", 83) + getString(R.string.app_name) + stringDecrypt("", 83) + fileName, 0);
            make.setAction(stringDecrypt("", 83), ExtractAudioActivity::noOp);
            make.show();
        });
    }

    @Override
    public void initActivity(Bundle bundle) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(((ActivityExtractAudioBinding) binding).toolbar);
        // One uiMode test drives both bars, so dark fonts and icons are chosen whenever uiMode is
        // anything other than 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(((ActivityExtractAudioBinding) binding).toolbar);
        ((ActivityExtractAudioBinding) binding).ctl.setTitle(stringDecrypt("", 83));
        ((ActivityExtractAudioBinding) binding).ctl.setSubtitle(stringDecrypt("", 83));
        ((ActivityExtractAudioBinding) binding).toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(((ActivityExtractAudioBinding) binding).linear, 10);
        // Registered during initActivity because launchers must exist before the activity is
        // started; a null result means the picker was cancelled and leaves the card hidden.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                result -> {
                    if (result != null) {
                        LayoutChangeAnimator.animateNextLayout(binding.getRoot());
                        ((ActivityExtractAudioBinding) binding).card.setVisibility(View.VISIBLE);
                        ((ActivityExtractAudioBinding) binding).path.setText(FileUtils.getPathFromUri(context, result));
                    }
                });
        ((ActivityExtractAudioBinding) binding).button1.setOnClickListener(v -> {
            // GetContent takes this string as the MIME type filter for the picker.
            launcher.launch(stringDecrypt("", 83));
        });
        ((ActivityExtractAudioBinding) binding).button2.setOnClickListener(v -> startExtraction(v));
    }

    /**
     * Static wrapper that only forwards to the instance method.
     */
    public static void startExtraction(ExtractAudioActivity owner, View v) { owner.startExtraction(v); }

    public void startExtraction(View v) {
            // The path text is the only input check: when it is empty, a toast is shown and
            // neither the dialog nor the thread starts.
            if (TextUtils.isEmpty(((ActivityExtractAudioBinding) binding).path.getText())) {
                Toast.makeText(context, stringDecrypt("", 83), Toast.LENGTH_SHORT).show();
            } else {
                CommonUtils.showLoadingDialog(context);
                SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 83));
                String time = sdf.format(new Date());
                // The directory is created only when missing; the same path expression is rebuilt
                // for the extraction target and the scan, so all copies must stay identical or the
                // scan misses the written file.
                if (!FileUtils.fileExists(FileUtils.getExternalStoragePath() + stringDecrypt("", 83) + getString(R.string.app_name) + stringDecrypt("", 83))) {
                    FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 83) + getString(R.string.app_name) + stringDecrypt("", 83));
                }
                String name = stringDecrypt("", 83) + time + stringDecrypt("", 83);
                // Extraction runs off the main thread, and the path text is read inside this
                // thread.
                new Thread(() -> {
                    try {
                        if (AudioExtractor.extractAudioTrack(
                                ((ActivityExtractAudioBinding) binding).path.getText().toString(),
                                FileUtils.getExternalStoragePath() + stringDecrypt("", 83) + getString(R.string.app_name) + stringDecrypt("", 83) + name)) {
                            // 检测媒体索引
                            MediaScannerConnection.scanFile(context,
                                    new String[]{
                                            FileUtils.getExternalStoragePath() + stringDecrypt("", 83) + getString(R.string.app_name) + stringDecrypt("", 83) + name
                                    }, null, (path, uri) -> onExtractFinished(name, path, uri));
                        } else {
                            // A false result from extractAudioTrack only closes the dialog, with
                            // no message to the user.
                            CommonUtils.loadingDialog.dismiss();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        CommonUtils.loadingDialog.dismiss();
                    }
                }).start();
            }
    }

    /**
     * Each pair of characters becomes one byte, its two nibbles being the positions of the
     * characters in an alphabet string. The bytes are then unmasked with a key-derived value and
     * decoded with a named charset.
     */
    public static String stringDecrypt(String encodedStr, int key) {
        try {
            int length = encodedStr.length() / 2; //输出字节数组的最大长度
            char[] encodeChar = encodedStr.toCharArray();
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                result[i] = (byte) ("".indexOf(encodeChar[2 * i]) << 4 | ("".indexOf(encodeChar[2 * i + 1])));
            }
            // With key 83 the mask is 83 ^ 67 = 16.
            byte xor = (byte) (key ^ 67);//去除偏移量

            //去除异或部分
            result[0] ^= (byte) 0x4b;
            for (int i = 1; i < result.length; i++) {
                // Each byte is XORed with the already decoded previous byte and the mask, so bytes
                // must be handled in order starting at index 1.
                result[i] ^= (result[i - 1] ^ xor);
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, whose stack trace was printed.
        return "";
    }

    /**
     * Builds the same Snackbar as onExtractFinished for the given activity, without the broadcast
     * or the dialog dismissal.
     */
    public static void showResultSnackbar(ExtractAudioActivity activity, String fileName) {
        Snackbar make = Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 83) + activity.getString(R.string.app_name) + stringDecrypt("", 83) + fileName, 0);
        make.setAction(stringDecrypt("", 83), ExtractAudioActivity::noOp);
        make.show();
    }

    /**
     * Static counterpart of the picker callback in initActivity, with the same null check and card
     * update.
     */
    public static void onActivityResult(ExtractAudioActivity activity, Uri result) {
        if (result != null) {
            LayoutChangeAnimator.animateNextLayout(activity.binding.getRoot());
            ((ActivityExtractAudioBinding) activity.binding).card.setVisibility(View.VISIBLE);
            ((ActivityExtractAudioBinding) activity.binding).path.setText(FileUtils.getPathFromUri(activity.context, result));
        }
    }
}
