/*
 * Re-exports options.AppInfo.AppInfoOptions under the nested name Options and adds nothing to it.
 */
package common;

/** Cross-fade options of an image request. */
public final class AppInfo {
    public static final class Options extends options.AppInfo.AppInfoOptions {
    }
}
