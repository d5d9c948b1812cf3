/*
 * Dispatches a view click to one of four screens, chosen by the int passed first to the
 * constructor. A value of 0 goes to the word board's navigation handler, 1 and any value above 2
 * to static handlers that receive the target, and 2 to a fragment method. The stored target must
 * be the type that case casts to.
 */
package com.fenvolin.tools.activity;

import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.xiangjiao.XjOneFragment;
import com.fenvolin.tools.hide.xiangjiao.XjPlayerActivity;

public final class SwitchClickListener implements android.view.View.OnClickListener {
    public final Object target;
    public final int switchingField;

    public SwitchClickListener(int i, Object obj) {
        this.switchingField = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.switchingField) {
            case 0:
                ((WordBoardActivity) this.target).handleNavigationClick(view);
                return;
            case 1:
                WwsqActivity.onTtClick((WwsqActivity) this.target, view);
                return;
            case 2:
                ((XjOneFragment) this.target).onTtGoClick(view);
                return;
            default:
                XjPlayerActivity.onItemClick((XjPlayerActivity) this.target, view);
                return;
        }
    }
}
