/*
 * Passes an editor action from a text field to one of three activities, chosen by the
 * constructor's int: 0 game search, 1 icon search, and any other value LanzouUrlActivity. It
 * returns that handler's boolean, which tells the TextView whether the action was consumed. The
 * activity passed in must match the chosen type, or the cast throws.
 */
package com.fenvolin.tools.activity;

import com.fenvolin.tools.base.BaseActivity;

public final class SwitchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final BaseActivity activity;
    public final int switchingField;

    public SwitchEditorActionListener(BaseActivity baseActivity, int i) {
        this.switchingField = i;
        this.activity = baseActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(android.widget.TextView textView, int i, android.view.KeyEvent keyEvent) {
        int i2 = this.switchingField;
        BaseActivity baseActivity = this.activity;
        switch (i2) {
            case 0:
                return GameSearchActivity.dispatchEditorAction((GameSearchActivity) baseActivity, textView, i, keyEvent);
            case 1:
                return IconSearchActivity.onSearchAction((IconSearchActivity) baseActivity, textView, i, keyEvent);
            default:
                return LanzouUrlActivity.onEditorAction((LanzouUrlActivity) baseActivity, textView, i, keyEvent);
        }
    }
}
