/*
 * Lists installed packages and turns each one into an AppInfo holding its label, package, version,
 * icon and application info, keeping either user apps or system apps.
 */
package appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import model.AppInfo;

/** Reads the installed apps: kind 1 the user's, kind 2 the system's. */
public final class AppListLoader {
    public static ArrayList<AppInfo> loadApps(int kind, Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (PackageInfo pkg : pm.getInstalledPackages(0)) {
            ApplicationInfo app = pkg.applicationInfo;
            // Skips packages without application info. The test keeps system apps when kind is 2
            // and non-system apps for any other kind, so kind 1 and kind 0 give the same list.
            if (app == null || ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) != (kind == 2)) continue;
            AppInfo info = new AppInfo();
            // The label is used as both appName and name.
            info.appName = info.name = String.valueOf(app.loadLabel(pm));
            info.packageName = pkg.packageName;
            info.versionName = pkg.versionName;
            info.applicationInfo = app;
            info.icon = app.loadIcon(pm);
            apps.add(info);
        }
        return apps;
    }
}
