/*
 * Shows a full-screen camera preview on a SurfaceView that a toggle group starts and stops, after
 * asking for a runtime permission through an explanation dialog. The camera is reached through a
 * shared static CameraManager instance, created the first time it is needed. hasSurface records
 * whether the surface exists: startPreview starts the camera at once when it does, or otherwise
 * registers this activity as the holder callback so that surfaceCreated starts it later. onPause
 * stops and releases the camera and onResume starts the preview again.
 */
package com.fenvolin.tools.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityProtractorBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import camera.CameraManager;
import camera.ReflectionHelper;
import permission.PermissionRequest;
import permission.PermissionUtils;

public class ProtractorActivity extends BaseActivity<ActivityProtractorBinding> implements SurfaceHolder.Callback {


    /**
     * Set only by the surface callbacks and by initView; it decides whether startPreview can use
     * the holder immediately.
     */
    private boolean hasSurface;
    private int screenWidth;
    private int screenHeight;
    private AlertDialog mAlertDialog;
    private Camera camera;

    private boolean checkPermission() {
        // A raw list that holds a single decoded permission name.
        ArrayList list = new ArrayList<>();
        list.add(stringDecrypt("", 124));
        return PermissionUtils.checkPermissions(this, list);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.getBarParams().fullScreen = true;
        immersionBar.init();

        initView();
        // When the permission is missing, the dialog is shown and the preview is not started here.
        if (!checkPermission()) {
            requestPermission();
        }
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.instance.startPreview(holder);
        } catch (IOException | RuntimeException ioe) {
            ioe.printStackTrace();
        }
    }

    private void initView() {
        Application application = getApplication();
        // The instance is static, so it is shared by every activity instance and created only
        // once.
        if (CameraManager.instance == null) {
            CameraManager.instance = new CameraManager(application);
        }
        // Stays false until surfaceCreated runs for this view.
        hasSurface = false;
        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        binding.toggle.addOnButtonCheckedListener((materialButtonToggleGroup, i, b) -> {
            // The listener fires on both check and uncheck; only check events act, so unchecking a
            // button does nothing by itself.
            if (i == R.id.button_start && b) {
                if (binding.surface != null)
                    binding.surface.setVisibility(View.VISIBLE);
                startPreview();
            }
            if (i == R.id.button_stop && b) {
                if (binding.surface != null)
                    binding.surface.setVisibility(View.INVISIBLE);
                stopPreview();
            }
        });
    }


    private void requestPermission() {
        // The dialog is built once and reused; the negative button closes it and finishes the
        // activity.
        if (mAlertDialog == null)
            mAlertDialog = new MaterialAlertDialogBuilder(this).setTitle(stringDecrypt("", 124)).setMessage(stringDecrypt("", 124)).setPositiveButton(stringDecrypt("", 124), this::onPermissionDialogConfirm).setNegativeButton(stringDecrypt("", 124), (dialog, which) -> {
                        dialog.dismiss();
                        supportFinishAfterTransition();
                    }
            ).create();
        // Prevents showing the same dialog twice when the request is triggered again.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    private void onPermissionResult(List list, boolean allGranted) {
        // Preview starts only when every requested permission is granted; otherwise only a toast
        // is shown.
        if (allGranted) {
            Toast.makeText(context, stringDecrypt("", 124), Toast.LENGTH_SHORT).show();
            startPreview();
        } else {
            Toast.makeText(context, stringDecrypt("", 124), Toast.LENGTH_SHORT).show();
        }
    }

    public void onPermissionDialogConfirm(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The request carries one decoded permission, and its result is routed to
        // onPermissionResult.
        PermissionRequest request = new PermissionRequest(this);
        request.addPermission(stringDecrypt("", 124));
        request.setResultListener(this::onPermissionResult);
    }


    private void startPreview() {
        SurfaceHolder surfaceHolder = binding.surface.getHolder();

        if (hasSurface) {
            //如果已有surface，那则直接初始化预览，否则设置回调函数，等待surface的初始化完成后再预览操作

            initCamera(surfaceHolder);
        } else {

            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        }

    }

    private void stopPreview() {
        // After stopping the preview, the camera is released and its reference nulled, so a second
        // stop skips the release.
        CameraManager.instance.stopPreview();
        if (CameraManager.instance.camera != null) {
            Object target = ReflectionHelper.target;
            if (target != null) {
                try {
                    // A failure while setting the reflected field is printed, and the camera is
                    // still released after it.
                    ReflectionHelper.setField(target, ReflectionHelper.flagField, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CameraManager.instance.camera.release();
            CameraManager.instance.camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Only the first creation after a reset starts the camera.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Resetting the flag makes the next startPreview wait for a new surface instead of using
        // the destroyed one.
        hasSurface = false;
    }

    @Override
    public void onDestroy() {
        // Only stops the preview here; the camera is released in onPause, which runs before
        // onDestroy.
        CameraManager.instance.stopPreview();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
        // Errors are printed so a stop failure does not break the pause.
        stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs whether or not the permission has been granted; any resulting exception is
            // printed.
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes two characters per byte, then undoes the XOR chaining of the bytes
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 124 (0x7C), mask = 0x7C ^ 0x38 = 0x44, and the first byte is XORed with
            // 0x3E instead of 0x29.
            byte mask = (byte) (key ^ 0x38);
            byte current = (byte) (bytes[0] ^ 0x3e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
