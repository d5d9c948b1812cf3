/*
 * Routes a click to a handler on the single target object, picked by the type fixed at
 * construction. Each case casts target to its own class, so type and target must match. Type 5
 * comes from the wallpaper download snackbar in DialogActionListener, and any type of 9 or more
 * falls to WwsqActivity.onXhClick.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.fragment.HomeMusicFragment;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;

public final class TargetClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    /**
     * The arguments come type first and target second, the reverse of the other listeners in this
     * package, which take the type last.
     */
    public TargetClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TaskActivity.openUri((TaskActivity) this.target, view);
                return;
            case 1:
                ((TimeActivity) this.target).shrinkTicker(view);
                return;
            case 2:
                VideoParseActivity.pasteFromClipboard((VideoParseActivity) this.target, view);
                return;
            case 3:
                VideoParseBrowserActivity.handleBrowserClick((VideoParseBrowserActivity) this.target, view);
                return;
            case 4:
                ((WallpaperSearchActivity) this.target).onNavigationClick(view);
                return;
            case 5: {
                // Opens the download list from the snackbar action
                WallpaperSearchActivity$3 callback = (WallpaperSearchActivity$3) this.target;
                WallpaperSearchActivity activity = callback.this$0;
                Context context = activity.context;
                // The Intent is built from the outer activity's context, so the download list
                // opens from WallpaperSearchActivity even though the dialog is already dismissed.
                activity.startActivity(new Intent(context, DownloadActivity.class));
                return;
            }
            case 6:
                ((WechatCoverActivity) this.target).handleNavigationClick(view);
                return;
            case 7:
                ((WordBoardActivity) this.target).pickTextColor(view);
                return;
            case 8:
                HomeMusicFragment.openMusicSearch((HomeMusicFragment) this.target, view);
                return;
            default:
                WwsqActivity.onXhClick((WwsqActivity) this.target, view);
                return;
        }
    }
}
