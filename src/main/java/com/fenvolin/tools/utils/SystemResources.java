/*
 * Holds the framework's system Resources, which contain no resources of the app.
 */
package com.fenvolin.tools.utils;

import android.content.res.Resources;

public final class SystemResources {
	public static final Resources systemResources = Resources.getSystem();
}
