/*
 * Shows the live camera preview as the wallpaper. Each engine holds at most one camera handle in
 * mCamera. The engine opens the camera and starts preview when the wallpaper becomes visible, and
 * stops and releases it when the wallpaper is hidden or the engine is destroyed.
 */
package com.fenvolin.tools.service;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraWallpaperService extends WallpaperService {

    @Override
    public final Engine onCreateEngine() {
        return new CameraEngine();
    }

    public final class CameraEngine extends Engine {

        /**
         * Set by each successful open and reset to null after each release, so the hide and
         * destroy paths never release the same handle twice.
         */
        public Camera mCamera;

        public CameraEngine() {
        }

        @Override
        public final void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            setTouchEventsEnabled(true);
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                try {
                    // Camera.open throws RuntimeException when the camera is busy or absent; the
                    // engine then logs it and shows no preview.
                    mCamera = Camera.open();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return;
                }
                // Rotates the displayed preview 90 degrees clockwise.
                mCamera.setDisplayOrientation(90);
                try {
                    // If the surface cannot be attached, the IOException is only logged and the
                    // camera stays open until the next hide or destroy.
                    mCamera.setPreviewDisplay(getSurfaceHolder());
                    mCamera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (null != mCamera) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }

        @Override
        public final void onDestroy() {
            // Covers an engine that is destroyed while still visible and so never got a hide
            // callback.
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
            super.onDestroy();
        }

        @Override
        public final void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
        }
    }
}
