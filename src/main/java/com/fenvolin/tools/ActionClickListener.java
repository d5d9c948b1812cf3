/*
 * Routes one button click to one of four screens, picked by the int type fixed at construction:
 * types 0, 1 and 2 pass the stored AlertDialog and the clicked view to an activity method, and any
 * other value passes a HashMap to XjTwoListAdapter.openListActivity.
 */
package com.fenvolin.tools;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.AppDetailsActivity;
import com.fenvolin.tools.activity.HomeActivity;
import com.fenvolin.tools.hide.xiangjiao.XjTwoListAdapter;

import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * target and extra must have the types that onClick casts them to for this type, or the click
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object extra;

    public ActionClickListener(final int type, final Object target, final Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0: ((MainActivity) target).launchConfigUrlSecond((AlertDialog) extra, view); break;
            case 1: AppDetailsActivity.openDetailsUrl((AppDetailsActivity) target, (AlertDialog) extra, view); break;
            case 2: ((HomeActivity) target).openConfigUrlSecond((AlertDialog) extra, view); break;
            default: ((XjTwoListAdapter) target).openListActivity((HashMap) extra, view); break;
        }
    }
}
