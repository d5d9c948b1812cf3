/*
 * Compares APK file lengths taken from sourceDir; File.length gives 0 for a missing file, so such
 * apps sort as the smallest.
 */
package appinfo;

import java.io.File;
import java.util.Comparator;

import model.AppInfo;

/** Apps by the size of their APK, smallest first. */
public class RefreshListener implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo a, AppInfo b) {
        return Long.compare(new File(a.applicationInfo.sourceDir).length(), new File(b.applicationInfo.sourceDir).length());
    }
}
