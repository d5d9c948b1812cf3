/*
 * A click listener that passes each click to WwsqActivity.onRmClick. The kind argument is not
 * stored, and the owner must be a WwsqActivity.
 */
package com.fenvolin.tools.hide.wowoshequ;

import android.view.View;

/** The "more" button of WwsqActivity's last section (kind 0): opens the categories. */
public final class AppInfo implements View.OnClickListener {
    public final Object owner;

    public AppInfo(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        WwsqActivity.onRmClick((WwsqActivity) owner, view);
    }
}
