/*
 * Sends a click to one of several screens' handlers, using an index and target that are fixed when
 * the listener is built. One listener class can then serve many screens: whoever builds it pairs
 * each index with the matching screen object, and onClick only casts the target and forwards the
 * click.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.fragment.SniffAudioFragment;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.xiangjiao.XjCategoryActivity;
import com.fenvolin.tools.hide.xiangjiao.XjOneFragment;

/**
 * Dispatches clicks to one of nine screens by $switchIndex; target must be the type expected by
 * that index, since each branch casts it blindly. Index 8 and any higher or negative value go to
 * XjOneFragment.handleClick. Index 4 opens DownloadActivity directly from a
 * WallpaperTwoActivity$1.
 */
public final class ScreenActionDispatcher implements View.OnClickListener {
    /**
     * Chosen once at construction and never changed; it alone picks the branch in onClick.
     */
    public final int $switchIndex;
    /**
     * Held as Object, so a target that does not match the index is only caught by the cast when
     * the click arrives, not at construction.
     */
    public final Object target;

    public ScreenActionDispatcher(int i, Object obj) {
        this.$switchIndex = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switchIndex;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The static handlers take the screen as an explicit first argument, next to the
                // clicked view.
                TextReplaceActivity.onReplaceClick((TextReplaceActivity) obj, view);
                return;
            case 1:
                TranslationActivity.pasteAndTranslate((TranslationActivity) obj, view);
                return;
            case 2:
                ((VideoParseActivity) obj).showSpeedDrawer(view);
                return;
            case 3:
                WallpaperOneActivity.handleClick((WallpaperOneActivity) obj, view);
                return;
            case 4:
                WallpaperTwoActivity$1 wallpaperTwoActivity$1 = (WallpaperTwoActivity$1) obj;
                // The wrapper's activity field supplies both the Context for the Intent and the
                // activity that starts it; the clicked view is not used.
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperTwoActivity$1.activity;
                Context context = wallpaperTwoActivity.context;
                wallpaperTwoActivity.startActivity(new Intent(context, DownloadActivity.class));
                return;
            case 5:
                ((SniffAudioFragment) obj).openDownloads(view);
                return;
            case 6:
                WwsqActivity.onBackClick((WwsqActivity) obj, view);
                return;
            case 7:
                ((XjCategoryActivity) obj).goBack(view);
                return;
            default:
                ((XjOneFragment) obj).onZxGoClick(view);
                return;
        }
    }
}
