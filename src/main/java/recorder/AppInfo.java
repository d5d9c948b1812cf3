/*
 * The path is computed once, when the class loads, from the external storage root.
 */
package recorder;

import android.os.Environment;

import java.io.File;

public final class AppInfo {
    // Folder the recordings are written to, ending in a separator.
    public static final String recordDir = Environment.getExternalStorageDirectory().getPath() + File.separator;
}
