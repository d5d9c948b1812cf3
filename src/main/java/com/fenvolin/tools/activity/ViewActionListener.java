/*
 * Holds up to six captured arguments typed as Object. On click, it casts them to the parameter
 * types of the handler chosen by index and calls that handler with the clicked view. Index 0 calls
 * AvatarMakeActivity.saveAvatarFile with a binding, two strings, a dialog and a context. Each
 * other index passes five TextViews to a static drawer option method.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.databinding.DialogSaveFileBinding;

/** Forwards a click, with its captured arguments, to the handler selected by {@code index}. */
public final class ViewActionListener implements View.OnClickListener {
    public final int index;
    public final Object first, second, third, fourth, fifth;
    public final KeyEvent.Callback callback;

    /**
     * The callback parameter comes fifth in the call but obj5 sixth, so the sixth argument lands
     * in fifth. Callers must keep this order for the casts to match.
     */
    public ViewActionListener(Object obj, Object obj2, Object obj3, Object obj4, KeyEvent.Callback callback, Object obj5, int i) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.callback = callback;
        this.fifth = obj5;
    }

    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0:
                // Only here is callback cast to AlertDialog and fifth to Context. In every other
                // case both must be TextViews.
                AvatarMakeActivity.saveAvatarFile((AvatarMakeActivity) first, (DialogSaveFileBinding) second, (String) third, (String) fourth, (AlertDialog) this.callback, (Context) fifth, view);
                return;
            case 1:
                PlayerActivity.CustomDrawerPopupView.selectSpeedOption((PlayerActivity.CustomDrawerPopupView) first, (TextView) second, (TextView) third, (TextView) fourth, (TextView) this.callback, (TextView) fifth, view);
                return;
            case 2:
                PlayerActivity.CustomDrawerPopupView1.selectScaleOption((PlayerActivity.CustomDrawerPopupView1) first, (TextView) second, (TextView) third, (TextView) fourth, (TextView) this.callback, (TextView) fifth, view);
                return;
            default:
                VideoParseActivity.CustomDrawerPopupView1.applyScaleOption((VideoParseActivity.CustomDrawerPopupView1) first, (TextView) second, (TextView) third, (TextView) fourth, (TextView) this.callback, (TextView) fifth, view);
                return;
        }
    }
}
