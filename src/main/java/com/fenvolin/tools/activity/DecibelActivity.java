/*
 * Shows a live sound-level meter. On resume, once the permission check passes, it recreates a
 * recording file, prepares an AudioRecorder and starts a main-thread loop. Every 100 ms the loop
 * reads the recorder's peak amplitude, converts it to decibels, smooths it into the shared
 * FeedUtil.defaultSize and moves the compassServant pointer there. onPause and onDestroy stop that
 * loop, stop and release the recorder and delete the file, so each resume starts a fresh
 * recording. When permissions are missing, a dialog offers to request them or to close the
 * activity.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.crypto.FeedUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityDecibelBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permission.PermissionRequest;
import permission.PermissionUtils;

import recorder.AppInfo;
import recorder.AudioRecorder;

public class DecibelActivity extends BaseActivity<ActivityDecibelBinding> {

    /**
     * Drives the polling loop: each handled msgWhat message schedules the next one until
     * removeMessages cancels it.
     */
    private Handler mHandler;

    private static final int msgWhat = 0x1001;
    // 刷新间隔时间
    private static final int refreshTime = 100;

    /**
     * Holds the MediaRecorder, the isRecording flag and the output file that the start path sets
     * and the pause and destroy teardown clears.
     */
    private AudioRecorder mRecorder;

    /**
     * Latest raw amplitude. The starting 10000 is overwritten on the first tick.
     */
    private float volume = 10000;

    public void initData() {
        mRecorder = new AudioRecorder();
        // Bound to the main looper so the view updates below run on the UI thread.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Skips the tick when another msgWhat is already queued, so only one reschedule
                // chain exists at a time.
                if (!hasMessages(msgWhat)) {
                    MediaRecorder recorder = mRecorder.mediaRecorder;
                    float ratio;
                    if (recorder != null) {
                        try {
                            // getMaxAmplitude reports the peak since its previous call, so each
                            // tick measures the last ~100 ms.
                            ratio = recorder.getMaxAmplitude();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            ratio = 0;
                        }
                    } else {
                        // Without a recorder a fixed amplitude of 5 is used, which gives about 14
                        // dB.
                        ratio = 5;
                    }
                    volume = ratio;
                    // Zero is skipped because log10(0) is negative infinity, and amplitudes of
                    // 1000000 or more are ignored.
                    if (volume > 0) {
                        if (volume < 1000000) {
                            // For example, an amplitude of 1000 gives log10 = 3, so 60 dB.
                            float db = (float) Math.log10(volume) * 20;// 分贝

                            float change;
                            // The step toward the new reading is at least 0.5 either way. With
                            // defaultSize 40 and db 40.2, change becomes 0.5 and the level moves
                            // to 40.1. With db 60, change is 20 and the level moves to 44. Equal
                            // values fall into the else branch and drift down by 0.1.
                            if (db > FeedUtil.defaultSize) {
                                change = db - FeedUtil.defaultSize;
                                if (change < 0.5f) change = 0.5f;
                            } else {
                                change = db - FeedUtil.defaultSize;
                                if (change > -0.5f) change = -0.5f;
                            }
                            //指数移动平均算法（去噪过程），过滤快速声音变化
                            FeedUtil.defaultSize = change * 0.2f + FeedUtil.defaultSize;
                            // The smoothed level is truncated to int for the pointer.
                            binding.compassServant.setPointerDecibel((int) FeedUtil.defaultSize);
                        }
                    }
                    // Reschedules itself, so polling continues until msgWhat messages are removed.
                    mHandler.sendEmptyMessageDelayed(msgWhat, refreshTime);
                }
            }
        };
    }

    /**
     * Installs a no-op listener and parks the pointer at zero before any reading arrives.
     */
    public void initView() {
        binding.compassServant.setServantListener(remainderView -> {
        });
        binding.compassServant.setPointerDecibel(0);
    }

    /**
     * Hides the system bars for full screen, then builds the view and creates mHandler and
     * mRecorder, which onResume, onPause and onDestroy all dereference.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.getBarParams().fullScreen = true;
        immersionBar.init();
        initView();
        initData();
    }

    /**
     * Pending ticks are removed first so no tick reads the recorder after it is released. stop and
     * release run only while isRecording, and their exceptions are just logged. The references are
     * cleared either way.
     */
    @Override
    public void onDestroy() {
        mHandler.removeMessages(msgWhat);
        MediaRecorder recorder = mRecorder.mediaRecorder;
        if (recorder != null) {
            if (mRecorder.isRecording) {
                try {
                    recorder.stop();
                    mRecorder.mediaRecorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mRecorder.mediaRecorder = null;
            mRecorder.isRecording = false;
        }
        File file = mRecorder.outputFile;
        if (file != null) {
            file.delete();
            mRecorder.outputFile = null;
        }
        super.onDestroy();
    }

    /**
     * Same teardown as onDestroy, so the next onResume can create a new file and recorder.
     */
    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(msgWhat);
        MediaRecorder recorder = mRecorder.mediaRecorder;
        if (recorder != null) {
            if (mRecorder.isRecording) {
                try {
                    recorder.stop();
                    mRecorder.mediaRecorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mRecorder.mediaRecorder = null;
            mRecorder.isRecording = false;
        }
        File file = mRecorder.outputFile;
        if (file != null) {
            file.delete();
            mRecorder.outputFile = null;
        }
    }

    /**
     * The file under AppInfo.recordDir is deleted and recreated so each session starts empty. A
     * createNewFile failure is only logged and recording is still attempted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (checkPermission()) {// Check permission
            String mp3FileName = stringDecrypt("", 116);
            File file = new File(AppInfo.recordDir + mp3FileName);
            //delete old
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            startRecord(file);
        } else getPermission();// get permission
    }

    /**
     * True only when both listed permissions are held.
     */
    private boolean checkPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(stringDecrypt("", 116));
        permissions.add(stringDecrypt("", 116));
        return PermissionUtils.hasPermissions(this, permissions);
    }

    /**
     * The file is assigned before prepare(). Polling starts only when prepare returns true. A
     * false return or any exception shows a toast instead.
     */
    public void startRecord(File path) {
        try {
            mRecorder.outputFile = path;
            if (mRecorder.prepare()) {
                startListenAudio();
            } else
                Toast.makeText(context, stringDecrypt("", 116),
                        Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, stringDecrypt("", 116),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * The first reading comes one refresh interval (100 ms) after recording starts.
     */
    private void startListenAudio() {
        mHandler.sendEmptyMessageDelayed(msgWhat, refreshTime);
    }

    /**
     * The builder's buttons get null listeners. Real click handlers are attached in onDialogShown,
     * because getButton returns the buttons only after the dialog is shown.
     */
    private void getPermission() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setPositiveButton(stringDecrypt("", 116), null);
        builder.setNegativeButton(stringDecrypt("", 116), null);
        AlertDialog dialog = builder.create();
        dialog.setTitle(stringDecrypt("", 116));
        dialog.setMessage(stringDecrypt("", 116));
        dialog.setOnShowListener(d -> onDialogShown(dialog, d));
        dialog.show();

    }

    /**
     * Listeners set directly on the buttons replace the dialog's automatic dismissal, so each one
     * calls dismiss itself. Positive builds a PermissionRequest for two permissions whose callback
     * toasts by allGranted. Negative closes the activity.
     */
    public void onDialogShown(AlertDialog dialog, DialogInterface d) {
        Button settingsButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button exitButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        settingsButton.setOnClickListener(v -> {
            dialog.dismiss();
            PermissionRequest request = new PermissionRequest(context);
            request.addPermission(stringDecrypt("", 116));
            request.addPermission(stringDecrypt("", 116));
            request.setCallback((permissions, allGranted) -> {
                if (allGranted) {
                    Toast.makeText(context, stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
                }
            });
        });
        exitButton.setOnClickListener(v -> {
            dialog.dismiss();
            supportFinishAfterTransition();
        });

    }

    /**
     * Turns each pair of characters in a into one byte: the high nibble is the first character's
     * index in dict and the low nibble is the second's. The first byte is XORed with 0x63 and each
     * later byte with the previous decoded byte and x. With b = 116, x = 116 ^ 8 = 124. dict
     * doubles as the charset name, and any exception is logged and yields an empty string.
     */
    public static String stringDecrypt(String a, int b) {
        String dict = "";
        int octaves = 2;
        int offset = 8;
        try {
            int l = a.length();
            int n = l / octaves;
            char[] c = a.toCharArray();
            byte[] d = new byte[n];
            for (int idx = 0; idx < n; idx++) {
                d[idx] = (byte) ((dict.indexOf(c[idx * octaves]) << 4)
                        | dict.indexOf(c[idx * octaves + 1]));
            }
            byte x = (byte) (b ^ offset);
            d[0] = (byte) (d[0] ^ 0x63);
            for (int bidx = 1; bidx < d.length; bidx++) {
                d[bidx] = (byte) (d[bidx] ^ d[bidx - 1] ^ x);
            }
            return new String(d, dict);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows one of two toasts through the activity's context, chosen by allGranted.
     */
    public static void 加载数据(DecibelActivity activity, List permissions, boolean allGranted) {
        if (allGranted) {
            Toast.makeText(activity.context, stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
        }
    }
}
