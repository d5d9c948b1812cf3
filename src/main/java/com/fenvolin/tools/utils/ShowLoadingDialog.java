/*
 * Both methods only forward their arguments to the CommonUtils method of the same name and return
 * its result.
 */
package com.fenvolin.tools.utils;

import android.content.Context;

/** The shared loading dialog and substring helper of CommonUtils, under the names some callers use. */
public final class ShowLoadingDialog {
    public static void showLoadingDialog(Context context) {
        CommonUtils.showLoadingDialog(context);
    }

    public static String substringBetween(String str, String begin, String end) {
        return CommonUtils.substringBetween(str, begin, end);
    }
}
