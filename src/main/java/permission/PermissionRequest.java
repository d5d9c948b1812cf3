/*
 * Collects permission names, asks the system only for runtime ones still missing, then reports on
 * every collected name. Each request registers a one-off launcher under a fresh key in the
 * activity's result registry, and the launcher removes itself when the result arrives. report
 * checks every permission again, so the callback sees the state after the dialog. setCallback,
 * requestPermissions and setResultListener start the request at once, so add every permission
 * before calling any of them.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

// Asks for the added permissions through the activity-result API, then reports to the callback.
public class PermissionRequest {
    /**
     * Shared by all instances, so two pending requests never register under the same registry key.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Context context;
    /**
     * Ordered and without duplicates; report walks all of it, including the names that request
     * skipped.
     */
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public static boolean isGranted(Context context, String permission) {
        return PermissionUtils.isGranted(context, permission);
    }

    /**
     * Adding a name twice keeps one entry in its first place; returns this for chaining.
     */
    public PermissionRequest addPermission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public PermissionRequest permission(String permission) {
        return addPermission(permission);
    }

    // Callers name the permission to ask for here.
    public PermissionRequest setTitle(String permission) {
        return addPermission(permission);
    }

    public void setCallback(PermissionCallback callback) {
        request(callback);
    }

    public void requestPermissions(PermissionCallback callback) {
        request(callback);
    }

    public void setResultListener(PermissionCallback callback) {
        request(callback);
    }

    /**
     * Reports at once when nothing needs asking or no ComponentActivity is found (activity may be
     * null); otherwise report runs later, from the result callback.
     */
    public void request(PermissionCallback callback) {
        Activity activity = ContextUtils.findActivity(context);
        // Special permissions are granted in the settings, and a blank name cannot be asked for.
        ArrayList<String> asked = new ArrayList<>();
        for (String permission : permissions) {
            if (!TextUtils.isEmpty(permission) && !PermissionUtils.isSpecial(permission) && !isGranted(context, permission)) {
                asked.add(permission);
            }
        }
        if (asked.isEmpty() || !(activity instanceof ComponentActivity)) {
            report(activity, callback);
            return;
        }
        // The one-slot array lets the callback reach the launcher, which is only known after
        // register returns.
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> permissionLauncher = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("permission_request#" + NEXT_KEY.getAndIncrement(), new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // A registry entry made without a lifecycle owner stays until it is
                    // unregistered, so each launcher removes itself before reporting.
                    launcher[0].unregister();
                    report(activity, callback);
                });
        launcher[0] = permissionLauncher;
        permissionLauncher.launch(asked.toArray(new String[0]));
    }

    private void report(Activity activity, PermissionCallback callback) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // After a refusal, no rationale to show means the system will not ask again.
                never |= activity == null || PermissionUtils.isSpecial(permission)
                        || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            // The flag is true only when nothing was denied. Example: CAMERA allowed and
            // RECORD_AUDIO refused gives onGranted([CAMERA], false), then onDenied([RECORD_AUDIO],
            // never).
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }
}
