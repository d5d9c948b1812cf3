/*
 * Starts the given activity class from any context through an explicit intent, adding the new-task
 * flag only when that context is not an Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Outlined screen start: opens the activity class from context. */
public final class ScreenStarter {
    public static void start(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        // Outside an activity there is no task to put the new screen in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
