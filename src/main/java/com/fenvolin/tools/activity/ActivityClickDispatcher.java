/*
 * Routes a view click to one of thirteen handlers, chosen by an integer kind fixed at
 * construction, so one listener class serves many screens. The stored target is cast to the type
 * its kind expects and passed, with the clicked view, to that screen's handler. Kinds 3 and 6
 * instead open DownloadActivity from the activity held by the stored object.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.fragment.SniffImageFragment;
import com.fenvolin.tools.hide.chiguawang.CgwDetailActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.xiangjiao.XjOneFragment;

public final class ActivityClickDispatcher implements View.OnClickListener {
    /**
     * Untyped receiver whose runtime class must match what kind expects, or the cast in onClick
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * Values 0 to 11 pick their own case, and any other value falls to the default branch.
     */
    public final int kind;

    public ActivityClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Rc4Activity.dispatchCopyClick((Rc4Activity) obj, v);
                return;
            case 1:
                ShixinVideoActivity.onActionClick((ShixinVideoActivity) obj, v);
                return;
            case 2:
                ShortVideoActivity.pasteClipboardText((ShortVideoActivity) obj, v);
                return;
            case 3:
                StickerSearchActivity$2 stickerSearchActivity$2 = (StickerSearchActivity$2) obj;
                // getClass() only makes a null target fail here with NullPointerException, before
                // the outer activity is read.
                stickerSearchActivity$2.getClass();
                StickerSearchActivity stickerSearchActivity = stickerSearchActivity$2.outer;
                stickerSearchActivity.startActivity(new Intent(stickerSearchActivity.context, DownloadActivity.class));
                return;
            // For example, kind 4 with a TimeActivity target calls toggleColor on it with the
            // clicked view.
            case 4:
                ((TimeActivity) obj).toggleColor(v);
                return;
            case 5:
                TranslationActivity.showFromList((TranslationActivity) obj, v);
                return;
            case 6:
                WallpaperTwoActivity$5 wallpaperTwoActivity$5 = (WallpaperTwoActivity$5) obj;
                wallpaperTwoActivity$5.getClass();
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperTwoActivity$5.activity;
                wallpaperTwoActivity.startActivity(new Intent(wallpaperTwoActivity.context, DownloadActivity.class));
                return;
            case 7:
                ((WechatCoverActivity) obj).handleGenerateClick(v);
                return;
            case 8:
                ((WordBoardActivity) obj).pickBackColor(v);
                return;
            case 9:
                SniffImageFragment.callOpenDownloadList((SniffImageFragment) obj, v);
                return;
            case 10:
                CgwDetailActivity.onNavigationClick((CgwDetailActivity) obj, v);
                return;
            case 11:
                WwsqActivity.onCrdmClick((WwsqActivity) obj, v);
                return;
            // Every kind outside 0 to 11 lands here, so the target must be an XjOneFragment.
            default:
                ((XjOneFragment) obj).onCrdmGoClick(v);
                return;
        }
    }
}
