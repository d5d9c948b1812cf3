/*
 * Sends a click to one of several screens based on an integer set at construction, so one listener
 * class serves several views. Kind 0 goes to Cgw1Activity, 1 triggers back navigation on a
 * WwPlayerActivity, 2 goes to XjOneFragment, and any other value goes to ColorPickerDialog.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.view.View;

import com.fenvolin.tools.hide.wowoshequ.WwPlayerActivity;
import com.fenvolin.tools.hide.xiangjiao.XjOneFragment;
import com.fenvolin.tools.widget.ColorPickerDialog;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Must be an instance of the type that kind selects, otherwise onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Cgw1Activity.handleClick((Cgw1Activity) target, view);
                break;
            case 1:
                ((WwPlayerActivity) target).onBackPressed();
                break;
            case 2:
                ((XjOneFragment) target).onRmGoClick(view);
                break;
            default:
                ColorPickerDialog.handleClick((ColorPickerDialog) target, view);
                break;
        }
    }
}
