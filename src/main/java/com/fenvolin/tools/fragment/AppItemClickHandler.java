/*
 * Keeps the refresh callback so a routed item click can reach AppListFragment through
 * callback.outer; decryptString forwards to AppListFragment.stringDecrypt with seed 91.
 */
package com.fenvolin.tools.fragment;

import com.fenvolin.tools.utils.BaseCallback;

/** Target of the app list's item clicks: the list's refresh callback, through which a tap reaches the fragment. */
public final class AppItemClickHandler {
    public final BaseCallback callback;

    public AppItemClickHandler(BaseCallback callback) {
        this.callback = callback;
    }

    public static String decryptString(String s) {
        return AppListFragment.stringDecrypt(s, 91);
    }
}
