/*
 * Forwards a click to one of two MainActivity methods, each given the stored AlertDialog and the
 * clicked view. caseIndex 0 calls getPermission, and any other value calls launchConfigUrlThird.
 */
package com.fenvolin.tools;

/**
 * 多分支复合统一入口 Activity/Dialog 弹窗点击
 */
public final class MainDialogClickListener
        implements android.view.View.OnClickListener {

    public final int caseIndex;
    public final MainActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public MainDialogClickListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (caseIndex) {
            case 0:
                activity.getPermission(dialog, v);
                break;
            default:
                activity.launchConfigUrlThird(dialog, v);
                break;
        }
    }
}
