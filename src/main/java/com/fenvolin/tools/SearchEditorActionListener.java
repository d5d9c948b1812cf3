/*
 * Forwards an editor action to one of three screens picked by caseIndex and returns the target's
 * result unchanged, so the target decides whether the action is consumed.
 */
package com.fenvolin.tools;

import com.fenvolin.tools.activity.StickerSearchActivity;
import com.fenvolin.tools.activity.WallpaperSearchActivity;

/**
 * 多分支复合统一入口 Activity 编辑操作
 */
public final class SearchEditorActionListener
        implements android.widget.TextView.OnEditorActionListener {

    /**
     * 0 selects SniffActivity, 1 selects StickerSearchActivity, other values select
     * WallpaperSearchActivity.
     */
    public final int caseIndex;
    public final com.fenvolin.tools.base.BaseActivity activity;

    public SearchEditorActionListener(com.fenvolin.tools.base.BaseActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        // Any index other than 0 or 1, including negatives, reaches the WallpaperSearchActivity
        // cast. A mismatched activity type throws ClassCastException only when an editor action
        // arrives.
        switch (caseIndex) {
            case 0:
                // The SniffActivity handler is static and takes the activity as its first
                // argument; the other two targets are called as instance methods.
                return SniffActivity.onEditorAction((SniffActivity) activity, v, actionId, event);
            case 1:
                return ((StickerSearchActivity) activity).onEditorAction(v, actionId, event);
            default:
                return ((WallpaperSearchActivity) activity).onEditorAction(v, actionId, event);
        }
    }
}
