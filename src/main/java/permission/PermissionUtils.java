/*
 * Checks grant state and builds settings intents. The three special permissions are checked
 * through their own settings APIs, and all others through checkSelfPermission. Below Android R,
 * all-files access is judged by WRITE_EXTERNAL_STORAGE.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.List;

public class PermissionUtils {
    /**
     * An empty list returns true; the first missing permission ends the loop with false.
     */
    public static boolean checkPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        return checkPermissions(context, permissions);
    }

    // Permissions granted on their own settings screen rather than by a runtime request.
    static boolean isSpecial(String permission) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission) || Manifest.permission.WRITE_SETTINGS.equals(permission)
                || Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    static boolean isGranted(Context context, String permission) {
        // The special permissions are never granted through checkSelfPermission, so each one is
        // answered by the setting that controls it.
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Manifest.permission.WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return Environment.isExternalStorageManager();
                }
                // There is no break: the renamed permission falls out of the switch into the
                // ordinary check below.
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // The settings screen where the first of the permissions can be granted; the app's details page
    // for ordinary ones.
    public static Intent getSettingIntent(Context context, List<String> permissions) {
        // Only the first entry decides the screen. An empty list gives an empty name, which
        // matches no case and so opens the app's details page.
        String permission = permissions.isEmpty() ? "" : permissions.get(0);
        String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
        } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
        } else if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        }
        // The package URI points each screen at this app rather than at the general list.
        return new Intent(action, Uri.fromParts("package", context.getPackageName(), null));
    }
}
