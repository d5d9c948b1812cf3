// A small stand-in for XPopup's DrawerPopupView (XPopup library), written from this app's calls: a
// popup whose layout is a full-height drawer at the left edge, or at the right edge when a
// position is given (the app only asks for the right).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addContent(View content) {
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.height = LayoutParams.MATCH_PARENT;
        params.gravity = popupInfo.popupPosition != null ? Gravity.END : Gravity.START;
        addView(content, params);
    }
}
