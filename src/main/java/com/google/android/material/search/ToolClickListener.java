/*
 * Routes clicks from many tool screens through one listener class. The case number fixed at
 * construction selects a branch, and the stored object is cast to the type that branch needs. Case
 * 0 hides the search view. Cases 4, 5 and 9 open the download screen through an inner callback's
 * outer activity, and the other branches pass the clicked view to a screen's handler method. A
 * target whose type does not match its case number fails with a ClassCastException only when the
 * click happens.
 */
package com.google.android.material.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.tools.ApkActivity;
import com.fenvolin.tools.PanActivity;
import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.AtlasParseActivity$1;
import com.fenvolin.tools.activity.AtlasParseActivity$4;
import com.fenvolin.tools.activity.BrainsActivity;
import com.fenvolin.tools.activity.DebugActivity;
import com.fenvolin.tools.activity.DictionaryActivity;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.ExpressActivity$4;
import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.activity.FolderCleanActivity;
import com.fenvolin.tools.activity.FontSizeActivity;
import com.fenvolin.tools.activity.HistoryActivity;
import com.fenvolin.tools.activity.LedActivity;
import com.fenvolin.tools.activity.LrcSearchActivity;
import com.fenvolin.tools.activity.LuckyWheelActivity;
import com.fenvolin.tools.activity.MorseActivity;
import com.fenvolin.tools.activity.PhoneAttributionActivity;
import com.fenvolin.tools.activity.PictureColorActivity;
import com.fenvolin.tools.activity.PictureSketchActivity;
import com.fenvolin.tools.activity.PlacardActivity;
import com.fenvolin.tools.activity.QqBindActivity;
import com.fenvolin.tools.activity.RandomBeautiesActivity;
import com.fenvolin.tools.activity.ShortVideoTestActivity;
import com.fenvolin.tools.activity.SpecialTextActivity;
import com.fenvolin.tools.activity.TranslationActivity;
import com.fenvolin.tools.activity.VideoParseActivity;
import com.fenvolin.tools.activity.ExpressCallback;
import com.fenvolin.tools.adapter.BannerAdapter;
import com.fenvolin.tools.fragment.SniffVideoFragment;
import com.fenvolin.tools.utils.StringHolder;

public final class ToolClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 through 28, including a negative one, reaches the default branch,
     * which expects a SniffVideoFragment target.
     */
    public final int caseId;
    /**
     * Held as a plain Object so the same class can serve activities, dialogs, callbacks, fragments
     * and holders.
     */
    public final Object target;

    /**
     * Takes the case number first, then the target. Both fields are final for the listener's
     * lifetime.
     */
    public ToolClickListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch returns right away, so one click triggers exactly one handler.
        switch (this.caseId) {
            case 0:
                ((SearchView) this.target).hide();
                return;
            // Here the target is a bottom sheet dialog rather than an activity, and
            // MusicActivity's static handler receives it together with the clicked view.
            case 1:
                MusicActivity.handleSheetClick((BottomSheetDialog) this.target, view);
                return;
            case 2:
                ApkActivity.handleClick((ApkActivity) this.target, view);
                return;
            case 3:
                PanActivity.handleClick((PanActivity) this.target, view);
                return;
            // Cases 4 and 5 do the same work for two different inner callbacks. Each one reads its
            // outer activity and starts the download screen with that activity's stored context.
            // Calling getClass makes a null target fail before any intent is built.
            case 4:
                AtlasParseActivity$4 atlasParseActivity$4 = (AtlasParseActivity$4) this.target;
                atlasParseActivity$4.getClass();
                AtlasParseActivity atlasParseActivity = atlasParseActivity$4.outer;
                atlasParseActivity.startActivity(new Intent(atlasParseActivity.context, DownloadActivity.class));
                return;
            case 5:
                AtlasParseActivity$1 atlasParseActivity$1 = (AtlasParseActivity$1) this.target;
                atlasParseActivity$1.getClass();
                AtlasParseActivity atlasParseActivity2 = atlasParseActivity$1.outer;
                atlasParseActivity2.startActivity(new Intent(atlasParseActivity2.context, DownloadActivity.class));
                return;
            case 6:
                ((BrainsActivity) this.target).onRefreshClick(view);
                return;
            case 7:
                DebugActivity.handleClick((DebugActivity) this.target, view);
                return;
            case 8:
                ((DictionaryActivity) this.target).onNavigateClick(view);
                return;
            // The target is a callback whose owner holds the outer activity. That activity starts
            // the download screen, using its own stored context for the intent. A null owner or
            // outer activity throws a NullPointerException.
            case 9:
                ExpressActivity$4 expressActivity$4 = ((ExpressCallback) this.target).owner;
                Context context = expressActivity$4.outer;
                Context context2 = expressActivity$4.outer.context;
                context.startActivity(new Intent(context2, DownloadActivity.class));
                return;
            case 10:
                FirstActivity.handleOpenIntent((FirstActivity) this.target, view);
                return;
            case 11:
                ((FolderCleanActivity) this.target).startCleanTask(view);
                return;
            // Same activity type as ClickDispatchListener's case 10, but this branch reaches its
            // apply handler instead of its navigation handler.
            case 12:
                FontSizeActivity.dispatchApplyClick((FontSizeActivity) this.target, view);
                return;
            case 13:
                ((HistoryActivity) this.target).handleBackClick(view);
                return;
            case 14:
                LedActivity.onSelectTextColorClicked((LedActivity) this.target, view);
                return;
            case 15:
                ((LrcSearchActivity) this.target).searchLyrics(view);
                return;
            case 16:
                ((LuckyWheelActivity) this.target).showEditDialog(view);
                return;
            case 17:
                ((MorseActivity) this.target).decodeText(view);
                return;
            case 18:
                PhoneAttributionActivity.onQueryClicked((PhoneAttributionActivity) this.target, view);
                return;
            case 19:
                PictureColorActivity.onButtonClick((PictureColorActivity) this.target, view);
                return;
            case 20:
                ((PictureSketchActivity) this.target).onSaveClick(view);
                return;
            case 21:
                ((PlacardActivity) this.target).onGenerateClick(view);
                return;
            case 22:
                ((QqBindActivity) this.target).copyResultToClipboard(view);
                return;
            case 23:
                RandomBeautiesActivity.dispatchSaveClick((RandomBeautiesActivity) this.target, view);
                return;
            case 24:
                ((ShortVideoTestActivity) this.target).showFormatDialog(view);
                return;
            case 25:
                SpecialTextActivity.goBack((SpecialTextActivity) this.target, view);
                return;
            case 26:
                TranslationActivity.translate((TranslationActivity) this.target, view);
                return;
            // Calls the activity's back handling directly. The clicked view is not used.
            case 27:
                ((VideoParseActivity) this.target).onBackPressed();
                return;
            // The target is a string holder rather than a screen, and the banner adapter's static
            // handler receives it together with the view.
            case 28:
                BannerAdapter.onBannerClick((StringHolder) this.target, view);
                return;
            default:
                SniffVideoFragment.callOpenDownloadList((SniffVideoFragment) this.target, view);
                return;
        }
    }
}
