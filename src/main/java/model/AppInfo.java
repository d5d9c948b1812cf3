/*
 * Plain data holder for one installed app: public fields with no logic, filled and read by
 * callers.
 */
package model;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/** One installed app as the app manager lists it; appName and name both hold its label. */
public final class AppInfo {
    public String appName, name, packageName, versionName;
    public ApplicationInfo applicationInfo;
    public Drawable icon;
}
