/*
 * Thin wrappers that start an intent from a held Activity or Context; the two holder classes only
 * carry the target.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// Starts an intent from an activity (with a request code) or from a plain context.
public final class IntentLauncher {
    public static void startActivity(ContextStarter starter, Intent intent) {
        // From a context that is not an activity, Android requires FLAG_ACTIVITY_NEW_TASK on the
        // intent, set by the caller.
        starter.context.startActivity(intent);
    }

    public static void startActivityForResult(ActivityStarter starter, Intent intent, int requestCode) {
        // The result comes back to that activity's onActivityResult with the same requestCode.
        starter.activity.startActivityForResult(intent, requestCode);
    }

    public static final class ActivityStarter {
        final Activity activity;

        public ActivityStarter(Activity activity) {
            this.activity = activity;
        }
    }

    public static final class ContextStarter {
        final Context context;

        public ContextStarter(Context context) {
            this.context = context;
        }
    }
}
