/*
 * Forwards a dialog's show event to one of two screens chosen by caseIndex. Both targets receive
 * the dialog stored at construction together with the DialogInterface the framework passes in. All
 * fields are final, so each instance stays bound to one screen, one dialog and one branch.
 */
package com.fenvolin.tools;

import com.fenvolin.tools.activity.HomeActivity;

/**
 * 多分支复合统一入口 Activity/Dialog 展示回调
 */
public final class ConfigLinkDialogShowListener
        implements android.content.DialogInterface.OnShowListener {

    /**
     * 0 selects MainActivity; every other value selects HomeActivity.
     */
    public final int caseIndex;
    /**
     * Must be a MainActivity when caseIndex is 0, otherwise a HomeActivity, or the cast in onShow
     * fails.
     */
    public final com.fenvolin.tools.base.BaseActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ConfigLinkDialogShowListener(com.fenvolin.tools.base.BaseActivity activity, androidx.appcompat.app.AlertDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(android.content.DialogInterface dialog1) {
        // There is no range check: a negative or large caseIndex falls through to the HomeActivity
        // branch. A mismatched activity type fails the cast only when the dialog is shown.
        switch (caseIndex) {
            case 0:
                // Both the stored dialog and the DialogInterface passed by the framework are
                // forwarded.
                ((MainActivity) activity).onDialogShow(dialog, dialog1);
                break;
            default:
                ((HomeActivity) activity).onDialogShowButtons(dialog, dialog1);
                break;
        }
    }
}
