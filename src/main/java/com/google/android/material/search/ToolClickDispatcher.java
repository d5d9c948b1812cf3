/*
 * Routes a click to one of five screen handlers chosen by the kind fixed at construction. It
 * passes the clicked view and the target, cast to that screen's activity type.
 */
package com.google.android.material.search;

import android.view.View;

import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.activity.FontSizeActivity;
import com.fenvolin.tools.activity.RandomBeautiesActivity;
import com.fenvolin.tools.activity.SpecialTextActivity;
import com.fenvolin.tools.activity.TranslationActivity;

/** Click listener shared by several screens; the kind picks the screen's handler. */
public final class ToolClickDispatcher implements View.OnClickListener {
    /**
     * Only 10, 12, 23 and 25 have their own case. Any other kind runs
     * TranslationActivity.translate, so a mismatched target surfaces there as a
     * ClassCastException.
     */
    private final int kind;
    private final Object target;

    public ToolClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 10:
                FirstActivity.handleOpenIntent((FirstActivity) target, v);
                return;
            case 12:
                FontSizeActivity.dispatchApplyClick((FontSizeActivity) target, v);
                return;
            case 23:
                RandomBeautiesActivity.dispatchSaveClick((RandomBeautiesActivity) target, v);
                return;
            case 25:
                SpecialTextActivity.goBack((SpecialTextActivity) target, v);
                return;
            default:
                TranslationActivity.translate((TranslationActivity) target, v);
        }
    }
}
