/*
 * A plain holder whose listener field stays null until something assigns it.
 */
package com.fenvolin.tools.widget;

public final class AppInfo {
    /** Holds the listener a long press on a pan view is reported to (PanLongClickListener). */
    public static final class PanHolder {
        public OnViewPagerListener listener;
    }
}
