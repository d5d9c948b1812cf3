/*
 * Looks up the activity behind a context by walking the chain of wrapped base contexts.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils {
    // The activity the context is or wraps, or null.
    public static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so the check sits inside the loop; an application
        // context ends the loop at its non-wrapper base and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
