/*
 * Reads the platform API level once, when the class is first initialized.
 */
package app.task;

import android.os.Build;

public final class Defaults {
    /** The platform's API level. */
    public static final int LEVEL = Build.VERSION.SDK_INT;
}
