/*
 * Dispatches a click to one of eleven actions chosen by $switchIndex, each casting the stored
 * target to the type that action needs. Most forward the clicked view to a handler on an activity
 * or fragment. Indices 2 and 3 instead start DownloadActivity from an owning activity, and the
 * default passes the target as a Context, together with DownloadActivity.class, to
 * ScreenStarter.start.
 */
package com.fenvolin.tools.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.xiangjiao.XjActivity;
import com.fenvolin.tools.hide.xiangjiao.XjListActivity;
import com.fenvolin.tools.hide.xiangjiao.XjOneFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int $switchIndex;
    /**
     * Its runtime type must match the chosen branch: for example, index 6 needs a WwsqActivity and
     * the default needs a Context, otherwise the cast throws ClassCastException.
     */
    public final Object target;

    public NavigationClickListener(int i, Object obj) {
        this.$switchIndex = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switchIndex;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((SearchPictureActivity) obj).onNavigationClick(view);
                return;
            case 1:
                ShixinVideoListActivity.onBackClick((ShixinVideoListActivity) obj, view);
                return;
            case 2:
                // The callback's owner leads to the ShortVideoActivity whose context and
                // startActivity open the download page.
                ShortVideoActivity$1 shortVideoActivity$1 = ((ShortVideoCallback) obj).owner;
                ActivityOptions.makeSceneTransitionAnimation((Activity) shortVideoActivity$1.activity.context, view, ShortVideoCallback.decodeString("7752475b494e49495255"));
                ShortVideoActivity shortVideoActivity = shortVideoActivity$1.activity;
                Context context = shortVideoActivity.context;
                shortVideoActivity.startActivity(new Intent(context, DownloadActivity.class));
                return;
            case 3:
                // Unlike index 2, this branch receives the ShortVideoTestActivity$1 itself rather
                // than a callback that wraps it.
                ShortVideoTestActivity$1 shortVideoTestActivity$1 = (ShortVideoTestActivity$1) obj;
                ShortVideoTestActivity shortVideoTestActivity = shortVideoTestActivity$1.activity;
                Context context2 = shortVideoTestActivity.context;
                shortVideoTestActivity.startActivity(new Intent(context2, DownloadActivity.class));
                return;
            case 4:
                TextReplaceActivity.onBackClick((TextReplaceActivity) obj, view);
                return;
            case 5:
                ((WordBoardActivity) obj).handlePreviewClick(view);
                return;
            case 6:
                WwsqActivity.onTpClick((WwsqActivity) obj, view);
                return;
            case 7:
                XjActivity.onNavigationClick((XjActivity) obj, view);
                return;
            case 8:
                XjListActivity.onNavigationClick((XjListActivity) obj, view);
                return;
            case 9:
                ((XjOneFragment) obj).onTpGoClick(view);
                return;
            // Any index above 9 or below 0 lands here.
            default:
                androidx.appcompat.app.ScreenStarter.start((Context) obj, DownloadActivity.class);
                return;
        }
    }
}
