/*
 * Starts an activity for a result through the Activity held by either holder class, so the result
 * comes back to that activity's onActivityResult with the given requestCode. Both holders keep
 * their activity final and package-visible.
 */
package permissions;

import android.app.Activity;
import android.content.Intent;

// Starts an intent for a result from the activity a delegate holds.
public final class ActivityStarter {
    public static void startActivityForResult(DispatchingCallback callback, Intent intent, int requestCode) {
        callback.activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(ActivityDelegate delegate, Intent intent, int requestCode) {
        delegate.activity.startActivityForResult(intent, requestCode);
    }

    public static final class ActivityDelegate {
        final Activity activity;

        public ActivityDelegate(Activity activity) {
            this.activity = activity;
        }
    }

    public static final class DispatchingCallback {
        final Activity activity;

        public DispatchingCallback(Activity activity) {
            this.activity = activity;
        }
    }
}
