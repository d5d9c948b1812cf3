/*
 * Dispatches a click to one of ten actions chosen by $switchIndex, casting the stored target to
 * the type each action expects. Nine of them forward the clicked view to an instance method or a
 * static handler of that activity. Index 5 instead reaches WallpaperTwoActivity through a
 * WallpaperTwoActivity$3 object and starts DownloadActivity.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.hide.chiguawang.CgwActivity;
import com.fenvolin.tools.hide.wowoshequ.WwCategoryActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.xiangjiao.XjSearchActivity;

public final class SiteClickListener implements View.OnClickListener {
    public final int $switchIndex;
    /**
     * A target of the wrong type for the chosen index fails with ClassCastException at the cast
     * during a click, not at construction.
     */
    public final Object target;

    public SiteClickListener(int i, Object obj) {
        this.$switchIndex = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switchIndex;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((TimeActivity) obj).growTicker(view);
                return;
            case 1:
                TranslationActivity.copyText((TranslationActivity) obj, view);
                return;
            case 2:
                VideoParseActivity.onParseClicked((VideoParseActivity) obj, view);
                return;
            case 3:
                VideoParseBrowserActivity.openInBrowser((VideoParseBrowserActivity) obj, view);
                return;
            case 4:
                WallpaperTwoActivity.callGoBack((WallpaperTwoActivity) obj, view);
                return;
            case 5:
                // Here the target is the WallpaperTwoActivity$3 object, whose activity field
                // supplies both the context and the startActivity call.
                WallpaperTwoActivity$3 wallpaperTwoActivity$3 = (WallpaperTwoActivity$3) obj;
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperTwoActivity$3.activity;
                Context context = wallpaperTwoActivity.context;
                wallpaperTwoActivity.startActivity(new Intent(context, DownloadActivity.class));
                return;
            case 6:
                CgwActivity.onToolbarNavigationClick((CgwActivity) obj, view);
                return;
            case 7:
                WwCategoryActivity.handleBackClick((WwCategoryActivity) obj, view);
                return;
            case 8:
                WwsqActivity.onZxClick((WwsqActivity) obj, view);
                return;
            // Values outside 0 to 8, such as 9 or -1, all reach XjSearchActivity.onSearchClick.
            default:
                XjSearchActivity.onSearchClick((XjSearchActivity) obj, view);
                return;
        }
    }
}
