/*
 * Opens the first back-facing camera, turns its preview upright for the display's rotation and
 * starts it on a given surface. stopPreview halts the preview but leaves the camera open. The
 * opened camera stays in a public field, so later calls reuse it.
 */
package camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

// Shows the back camera's preview on a surface.
public final class CameraManager {
    public static CameraManager instance;
    public Camera camera;
    private final Context context;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void startPreview(SurfaceHolder holder) throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = 0;
        // Scans camera ids in order and stops at the first back-facing one; info then holds that
        // camera's details.
        while (id < Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
            id++;
        }
        // Reaching the count means no camera matched, so there is nothing to open.
        if (id == Camera.getNumberOfCameras()) {
            throw new IOException("no back camera");
        }
        // An already opened camera is reused, so a second call does not open it again.
        if (camera == null) {
            camera = Camera.open(id);
        }
        // Turns the preview upright for the current screen rotation.
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        // Rotation 0 to 3 times 90 gives degrees, and the added 360 keeps the result non-negative:
        // sensor 90 with rotation 1 gives (90 - 90 + 360) % 360 = 0.
        camera.setDisplayOrientation((info.orientation - rotation * 90 + 360) % 360);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        previewing = true;
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }
}
